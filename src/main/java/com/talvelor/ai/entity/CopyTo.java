/*
 * A copy recipient given as a service desk, user group, user or plain email address.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class CopyTo implements Serializable{
    private static final long serialVersionUID = -2507124708885294669L;

    /**
     * Each one-argument constructor sets one kind and leaves the other three null; this no-arg
     * constructor sets none.
     */
    public CopyTo() {
        super();
    }
    public CopyTo(ServiceDesk serviceDesk) {
        super();
        this.serviceDesk = serviceDesk;
    }
    public CopyTo(UserGroup userGroup) {
        super();
        this.userGroup = userGroup;
    }
    public CopyTo(User user) {
        super();
        this.user = user;
    }
    public CopyTo(String email) {
        super();
        this.email = email;
    }
    public ServiceDesk serviceDesk;
    public UserGroup userGroup;
    public User user;
    public String email;
}
