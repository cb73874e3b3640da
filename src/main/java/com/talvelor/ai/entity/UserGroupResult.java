/*
 * Serializable page of UserGroup objects whose _count, _page and _total are primitives defaulting
 * to 0.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class UserGroupResult implements Serializable {
    private static final long serialVersionUID = -5593588314251464478L;
    public int _count, _page, _total;


    public List<UserGroup> userGroups;


}
