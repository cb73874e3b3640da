/*
 * Serializable page of Tag objects with boxed _count, _page and _total that may be null.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class TagListResult implements Serializable
{
    private static final long serialVersionUID = 415958231214609231L;

    public List<Tag> tags;
    public Integer _count, _page, _total;

}
