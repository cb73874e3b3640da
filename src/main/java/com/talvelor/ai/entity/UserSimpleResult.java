/*
 * Serializable page of User objects with primitive _page, _count and _total that default to 0.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class UserSimpleResult implements Serializable {
    private static final long serialVersionUID = -7512446243573770323L;
    public int _page, _count, _total;
    public List<User> users;
}
