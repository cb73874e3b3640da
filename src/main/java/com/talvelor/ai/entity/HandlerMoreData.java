/*
 * Same structure as HandlerData but typed, with a ServiceDesk group and a list of Engineer
 * children, so callers need no casts. The size and get methods tolerate a null childrenData, but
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
public class HandlerMoreData implements Serializable {
    /**
     * 是不是不需要孩子，默认是false
     */
    private boolean isNoNeedChildren;
    public List<Engineer> childrenData = new ArrayList<Engineer>();
    public ServiceDesk groupData;

    public HandlerMoreData(ServiceDesk groupData) {
        this.groupData = groupData;
    }

    public int size() {
        return childrenData == null ? 0 : childrenData.size();
    }

    /**
     * Returns null only when the list is null; an index outside 0..size()-1 throws from List.get.
     */
    public Engineer get(int position) {
        return childrenData == null ? null : childrenData.get(position);
    }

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
        // Throws if childrenData was set to null; an empty list gives false.
        return !childrenData.isEmpty();
    }
}
