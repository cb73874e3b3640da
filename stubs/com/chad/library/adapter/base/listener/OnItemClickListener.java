// A small working replacement of BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base), written for this project:
// the item click callback of BaseQuickAdapter; position is the data position, header not counted.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {

    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
