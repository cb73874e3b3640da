/*
 * BaseNodeAdapter for the two-level knowledge list. The no-argument constructor registers one
 * provider per view type, and getItemType maps each node's class to the matching type number. Root
 * nodes span the full row, and second-level nodes get the provider that handles leaf clicks.
 */
package com.talvelor.ai.knowledge;

import android.content.Context;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * @describtion:NodeAdapter
 **/
public class NodeAdapter extends BaseNodeAdapter {

    public NodeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public NodeAdapter() {
        // The view types returned by the providers (0 and 1) must match the numbers getItemType
        // returns.
        addFullSpanNodeProvider(new RootNodeProvider());
        addNodeProvider(new SecondNodeProvider(mContext));    }

    private Context mContext;

    public void setContext(Context mContext){
        this.mContext = mContext;
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof KnowledgeRootNode) {
            return 0;
        } else if (node instanceof KnowledgeSecondNode) {
            return 1;
        }
        return -1;
    }
}
