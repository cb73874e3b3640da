/*
 * Binds each KnowledgeOutBean to a row that holds its own nested RecyclerView. On every bind, the
 * row's inner list gets a grey divider (at most one), a new vertical LinearLayoutManager and a
 * fresh NodeAdapter filled with the bean's node list. The node providers inside that adapter then
 * draw the root and second-level entries of the tree.
 */
package com.talvelor.ai.knowledge;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.talvelor.ai.R;

/**
 * @describtion:父布局的适配器
 **/
public class KnowledgeOutAdapter extends BaseQuickAdapter<KnowledgeOutBean, BaseViewHolder> {

    private Context mContext;

    public KnowledgeOutAdapter(Context context) {
        super(R.layout.item_knowledge_out);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeOutBean item) {
        // R.id.rv is the nested list inside the item_knowledge_out layout; each outer row owns its
        // own instance.
        RecyclerView recyclerView = helper.findView(R.id.rv);
        //添加自定义分隔线
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(mContext)
                .color(Color.parseColor("#eeeeee"))
                .marginResId(R.dimen.divider_knowledge_left_margin, R.dimen.divider_margin)
                .sizeResId(R.dimen.divider)
                .build();
        // Decorations accumulate, so the divider is only added when the recycled holder has none yet.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(divider);
        }
        // A new layout manager and adapter are created on each bind, so a recycled row never keeps
        // the previous item's nodes.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        NodeAdapter mAdapter = new NodeAdapter();
        recyclerView.setAdapter(mAdapter);
        // The list can mix KnowledgeRootNode and KnowledgeSecondNode entries;
        // NodeAdapter.getItemType routes each one to its provider.
        mAdapter.setList(item.getDatalist());//这里的adapter和剩下的对应上即可实现自定义布局和节点
        mAdapter.setContext(mContext);
    }
}
