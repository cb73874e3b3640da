/*
 * Serializable record of a role with id, name, nameKey, type, creation time as a string and a
 * valid flag that can be null.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class Role implements Serializable
{
    private static final long serialVersionUID = 4145842125766357537L;
    public int id;
    public String name;
    public String nameKey;
    public String type;
    public String createdAt;
    public Boolean valid;
}
