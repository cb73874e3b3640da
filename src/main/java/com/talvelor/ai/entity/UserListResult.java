/*
 * Serializable list of User with primitive total and count stored separately from the list size.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class UserListResult implements Serializable {
    private static final long serialVersionUID = -7512446243573770323L;

    public List<User> list;
    public int total;
    public int count;
}
