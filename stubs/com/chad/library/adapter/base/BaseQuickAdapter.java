// A small working replacement of BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base), written for this project:
// a RecyclerView.Adapter that inflates one layout per item and binds each item through convert, shows the
// added header views together as the first row, and reports item clicks at data positions (header not
// counted).
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * View type of the row that holds the header views; far from the small types item rows use.
     */
    protected static final int HEADER_VIEW = 0x10000111;

    private final int mLayoutResId;
    private List<T> mData;
    private LinearLayout mHeaderLayout;
    private OnItemClickListener mOnItemClickListener;
    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * The given list is kept, not copied, so a caller that changes it and then notifies sees the
     * change.
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Fills one item row.
     */
    protected abstract void convert(VH holder, T item);

    /**
     * The context of the RecyclerView this adapter is attached to.
     */
    public Context getContext() {
        if (mRecyclerView == null) {
            throw new IllegalStateException("The adapter is not attached to a RecyclerView");
        }
        return mRecyclerView.getContext();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Keeps the given list as the data without notifying; the caller notifies.
     */
    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Replaces the data with a copy of the given list and redraws the rows.
     */
    public void setList(Collection<? extends T> list) {
        mData = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    /**
     * Adds a view to the header row, the first row of the list, creating that row for the first one.
     */
    public void addHeaderView(View view) {
        // The library's addHeaderView also takes an index and an orientation and returns the
        // header's position; this stub only appends and returns nothing.
        boolean first = mHeaderLayout == null;
        if (first) {
            mHeaderLayout = new LinearLayout(view.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (view.getLayoutParams() == null) {
            mHeaderLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            mHeaderLayout.addView(view);
        }
        if (first) {
            notifyItemInserted(0);
        }
    }

    /**
     * 1 while there is a header row, else 0.
     */
    protected int getHeaderLayoutCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * A click on the item row at data position {@code position}.
     */
    protected void onItemClick(VH holder, View view, int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, view, position);
        }
    }

    /**
     * View type of the item at data position {@code position}.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * Layout of the item rows of the given view type.
     */
    protected int getItemLayoutId(int viewType) {
        return mLayoutResId;
    }

    /**
     * Every holder is a plain BaseViewHolder, which is what all adapters of this project declare as VH.
     */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        // The library creates the adapter's declared VH class by reflection; this stub always
        // makes a plain BaseViewHolder, so a VH subclass would fail its cast when used.
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // No footer, empty view or load-more row counts here, though the library's adapter can
        // show them; the rows are only the header row and the data.
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        return getDefItemViewType(position - headers);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            if (mHeaderLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            }
            return createBaseViewHolder(mHeaderLayout);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        final VH holder = createBaseViewHolder(view);
        // The library binds this listener only while an OnItemClickListener is set; here every
        // item row gets one, and onItemClick checks for a listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                int position = adapterPosition - getHeaderLayoutCount();
                if (position >= 0 && position < mData.size()) {
                    onItemClick(holder, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) {
            return;
        }
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }
}
