/*
 * Serializable tag record with id, name, creation time and a CopyTo; only copyTo carries Gson's
 * @Expose.
 */
package com.talvelor.ai.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Tag implements Serializable
{
    private static final long serialVersionUID = 4531982110339830254L;
    public Integer id;
    public String name;
    public String createdAt;
    @Expose
    public CopyTo copyTo;
}
