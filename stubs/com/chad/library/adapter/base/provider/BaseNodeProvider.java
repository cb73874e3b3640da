// A small working replacement of BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base), written for this project:
// lays out and binds the rows of one view type of a BaseNodeAdapter and handles clicks on them.
package com.chad.library.adapter.base.provider;

import android.view.View;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseNodeProvider {

    private BaseNodeAdapter mAdapter;

    /**
     * The view type, as the adapter's getItemType gives it, of the nodes this provider shows.
     */
    public abstract int getItemViewType();

    public abstract int getLayoutId();

    public abstract void convert(BaseViewHolder helper, BaseNode item);

    /**
     * A click on a row of this provider; position is the data position in the adapter.
     */
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
    }

    /**
     * The adapter this provider was added to.
     */
    public BaseNodeAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Called by BaseNodeAdapter when the provider is added.
     */
    public void setAdapter(BaseNodeAdapter adapter) {
        mAdapter = adapter;
    }
}
