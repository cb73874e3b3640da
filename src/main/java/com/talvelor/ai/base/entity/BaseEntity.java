/*
 * Serializable base for entities with a nullable Integer id.
 */
package com.talvelor.ai.base.entity;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable {
    public Integer id;

    public int getId() {
        return id;
    }

    public int getIdNotNull() {
        // When id is null, a new random value from 0 to 999999 is returned on each call.
        return id == null ? ((int) (Math.random() * 1000000)) : id;
    }

    public String getIdString() {
        return id == null ? "" : String.valueOf(id);
    }

    public void setId(int id) {
        this.id = id;
    }
}
