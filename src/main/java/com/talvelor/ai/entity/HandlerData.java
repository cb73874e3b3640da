/*
 * Wraps one group object and a list of its child objects for a multi-level list, plus a flag for
 * groups that need no children. The size and get methods tolerate a null childrenData, but
 * isHasChild requires the list to be non-null.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 处理多级列表的数据
 *
 */
public class HandlerData implements Serializable {
    /**
     * 是不是不需要孩子，默认是false
     */
    private boolean isNoNeedChildren;
    public List<Object> childrenData = new ArrayList<Object>();
    public Object groupData;

    public HandlerData(Object groupData) {
        this.groupData = groupData;
    }

    public int size() {
        return childrenData == null ? 0 : childrenData.size();
    }

    /**
     * Returns null only when the list itself is null; an index outside 0..size()-1 on a non-null
     * list throws from List.get.
     */
    public Object get(int position) {
        return childrenData == null ? null : childrenData.get(position);
    }

    /**
     * This flag is independent of childrenData, so a group can be marked as needing no children
     * while its list still holds items.
     */
    public boolean isNoNeedChild() {
        return isNoNeedChildren;
    }

    /**
     * 设置有没有孩子
     *
     * @param isNoNeedChildren
     */
    public void setNoNeedChild(boolean isNoNeedChildren) {
        this.isNoNeedChildren = isNoNeedChildren;
    }

    /**
     * 是有孩子
     *
     * @return
     */
    public boolean isHasChild() {
        // Requires childrenData to be non-null, unlike size and get; an empty list gives false.
        return !childrenData.isEmpty();
    }
}
