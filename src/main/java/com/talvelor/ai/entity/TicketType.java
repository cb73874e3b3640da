/*
 * Serializable ticket type with id, name, description, timestamps and a nullable isDefault flag
 * that has no null-safe getter here.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class TicketType implements Serializable
{
    private static final long serialVersionUID = -6726434681638816976L;
    public Integer id;
    public String name;
    public String description;
    public String createdAt;
    public String updatedAt;
    public Boolean isDefault;
}
