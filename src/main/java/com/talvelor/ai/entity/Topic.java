/*
 * Serializable topic record with an id, a name and a type, all nullable.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class Topic implements Serializable
{
    private static final long serialVersionUID = -4920463314925111449L;


    public Integer id;
    public String name;
    public String type;
}
