// A small working replacement of BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base), written for this project:
// a node of the tree that BaseNodeAdapter shows; null or empty children make it a leaf.
package com.chad.library.adapter.base.entity.node;

import java.util.List;

public abstract class BaseNode {

    public abstract List<BaseNode> getChildNode();
}
