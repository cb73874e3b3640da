/*
 * Draws a second-level KnowledgeSecondNode as a row with its name and question count, and handles
 * taps on it. A tap on an entry whose questionCount is positive posts an EventBus event that
 * carries the node, so subscribers elsewhere can open its content. Any other entry only shows a
 * toast.
 */
package com.talvelor.ai.knowledge;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvelor.ai.R;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.utility.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @describtion:SecondNodeProvider
 **/
public class SecondNodeProvider extends BaseNodeProvider {

    private Context mContext;

    public SecondNodeProvider(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewType() {
        // Must equal the value NodeAdapter.getItemType returns for KnowledgeSecondNode.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_knowledge_child;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        KnowledgeSecondNode entity = (KnowledgeSecondNode) baseNode;
        baseViewHolder.setText(R.id.tv_title, entity.getName());
        // Concatenating with an empty string turns the Integer into text; a null count shows as
        // the text null.
        baseViewHolder.setText(R.id.tv_num, entity.getQuestionCount() + "");
    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder, View view, BaseNode baseNode, int position) {
        //这里是点击最后一级数据的方法
        KnowledgeSecondNode entity = (KnowledgeSecondNode) baseNode;
        // A null questionCount is treated as no content; only positive counts open
        // content.
        if (entity.getQuestionCount() != null && entity.getQuestionCount() > 0) {
            // For example, id 12 and parentId 3 give /support/#/article/index/view/12?parentId=3.
            String url = "/support/#/article/index/view/" + entity.getId() + "?parentId=" + entity.getParentId();
            EventBusNotify eventBusNotify = new EventBusNotify();
            // The event carries the whole node as obj, so a subscriber matching this type reads
            // id, parentId and name from it.
            eventBusNotify.type = 30026;
            eventBusNotify.obj = entity;
            EventBus.getDefault().post(eventBusNotify);
        } else {
            ToastUtils.showToast("该类目暂无内容");
        }
    }
}
