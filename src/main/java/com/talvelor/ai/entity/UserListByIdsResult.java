/*
 * Serializable wrapper holding just a list of User.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class UserListByIdsResult implements Serializable {
    private static final long serialVersionUID = -7512446243573770323L;

    public List<User> users;
}
