/*
 * BaseEntity subclass for a group of users with notes, tags, custom fields, domainNames as one
 * string, an optional ServiceDesk and a primitive countUser that defaults to 0.
 */
package com.talvelor.ai.entity;

import com.talvelor.ai.base.entity.BaseEntity;

import java.util.List;

public class UserGroup extends BaseEntity {
    private static final long serialVersionUID = 7327967785924565426L;

    public String name;
    public String notes;
    public String createdAt;
    public String updatedAt;
    public boolean shared;
    public List<Tag> tags;
    public List<CustomerCustomField> userGroupCustomFields;
    public String domainNames;
    public ServiceDesk serviceDesk;
    public int countUser;
}
