/*
 * Draws a top-level KnowledgeRootNode as a title row and toggles its section open or closed on
 * click.
 */
package com.talvelor.ai.knowledge;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvelor.ai.R;

/**
 * @describtion:RootNodeProvider
 **/
public class RootNodeProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // Must equal the value NodeAdapter.getItemType returns for KnowledgeRootNode.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_knowledge_root;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        // The cast holds because NodeAdapter only routes KnowledgeRootNode entries to view type 0.
        KnowledgeRootNode entity = (KnowledgeRootNode) baseNode;
        baseViewHolder.setText(R.id.tv_title, entity.getName());
    }


    /**
     * The position passed in is the adapter position, which expandOrCollapse uses to add or remove
     * this root's children from the flat list.
     */
    @Override
    public void onClick(BaseViewHolder baseViewHolder, View view, BaseNode baseNode, int position) {
        // 这里是多级目录 外层目录的点击收起展开
        getAdapter().expandOrCollapse(position);
    }

}
