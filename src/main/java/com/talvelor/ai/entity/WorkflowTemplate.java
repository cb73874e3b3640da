/*
 * Serializable record describing one workflow template, with plain public fields and no behaviour.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class WorkflowTemplate implements Serializable {
    /**
     * Fixed serial ID for Java serialization compatibility.
     */
    private static final long serialVersionUID = -1174838031210367777L;
    public int id;
    public String createdAt;
    public int frequency;
    public String name;
    public boolean active;
    public String uId;
}
