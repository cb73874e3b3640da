// A small working replacement of BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base), written for this project:
// shows a tree of BaseNodes as a flat list (each node, then its children when it is expanded), with one
// BaseNodeProvider per view type; expandOrCollapse shows or hides a node's children. Nodes start expanded.
package com.chad.library.adapter.base;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseNodeAdapter extends BaseQuickAdapter<BaseNode, BaseViewHolder> {

    private final Map<Integer, BaseNodeProvider> mProviders = new HashMap<>();
    /**
     * Collapse state is kept here per node, by identity; the library instead reads and sets
     * isExpanded on BaseExpandNode nodes, a type this stub does not have.
     */
    private final Set<BaseNode> mCollapsed = Collections.newSetFromMap(new IdentityHashMap<BaseNode, Boolean>());

    public BaseNodeAdapter() {
        super(0);
    }

    /**
     * The view type of the node at data position {@code position}; a provider must be added for it.
     */
    protected abstract int getItemType(List<? extends BaseNode> data, int position);

    public void addNodeProvider(BaseNodeProvider provider) {
        provider.setAdapter(this);
        mProviders.put(provider.getItemViewType(), provider);
    }

    /**
     * Full-span rows matter only in grids; in the linear lists of this project every row spans the
     * full width, so this adds the provider like addNodeProvider.
     */
    public void addFullSpanNodeProvider(BaseNodeProvider provider) {
        addNodeProvider(provider);
    }

    /**
     * Shows the given top-level nodes, each followed by its descendants, all expanded.
     */
    @Override
    public void setList(Collection<? extends BaseNode> list) {
        mCollapsed.clear();
        List<BaseNode> flat = new ArrayList<>();
        if (list != null) {
            for (BaseNode node : list) {
                addShown(node, flat);
            }
        }
        super.setList(flat);
    }

    /**
     * Hides the children of the node at data position {@code position} if they are shown, else shows
     * them again. A node without children is left as it is.
     */
    public void expandOrCollapse(int position) {
        List<BaseNode> data = getData();
        if (position < 0 || position >= data.size()) {
            return;
        }
        // Any node with children toggles here, whereas in the library only a BaseExpandNode
        // expands or collapses.
        BaseNode node = data.get(position);
        List<BaseNode> children = node.getChildNode();
        if (children == null || children.isEmpty()) {
            return;
        }
        int adapterPosition = position + getHeaderLayoutCount();
        if (mCollapsed.remove(node)) {
            List<BaseNode> shown = new ArrayList<>();
            for (BaseNode child : children) {
                addShown(child, shown);
            }
            data.addAll(position + 1, shown);
            notifyItemChanged(adapterPosition);
            notifyItemRangeInserted(adapterPosition + 1, shown.size());
        } else {
            int count = countShownDescendants(node);
            data.subList(position + 1, position + 1 + count).clear();
            mCollapsed.add(node);
            notifyItemChanged(adapterPosition);
            notifyItemRangeRemoved(adapterPosition + 1, count);
        }
    }

    /**
     * Appends the node and, unless it is collapsed, its shown descendants in order.
     */
    private void addShown(BaseNode node, List<BaseNode> out) {
        out.add(node);
        List<BaseNode> children = node.getChildNode();
        if (children != null && !mCollapsed.contains(node)) {
            for (BaseNode child : children) {
                addShown(child, out);
            }
        }
    }

    private int countShownDescendants(BaseNode node) {
        List<BaseNode> children = node.getChildNode();
        if (children == null || mCollapsed.contains(node)) {
            return 0;
        }
        int count = 0;
        for (BaseNode child : children) {
            count += 1 + countShownDescendants(child);
        }
        return count;
    }

    private BaseNodeProvider getProvider(int viewType) {
        BaseNodeProvider provider = mProviders.get(viewType);
        if (provider == null) {
            throw new IllegalStateException("No BaseNodeProvider added for view type " + viewType);
        }
        return provider;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(getData(), position);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return getProvider(viewType).getLayoutId();
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseNode item) {
        getProvider(holder.getItemViewType()).convert(holder, item);
    }

    @Override
    protected void onItemClick(BaseViewHolder holder, View view, int position) {
        // Both the provider's onClick and the adapter's listener run here; in the library a
        // provider's onClick is bound only while no OnItemClickListener is set.
        getProvider(holder.getItemViewType()).onClick(holder, view, getData().get(position), position);
        super.onItemClick(holder, view, position);
    }
}
