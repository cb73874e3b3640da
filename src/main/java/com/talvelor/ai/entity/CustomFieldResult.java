/*
 * One page of custom field definitions with boxed, nullable paging values.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class CustomFieldResult implements Serializable {

    private static final long serialVersionUID = -5333231046297396590L;

    public Integer _total;
    public Integer _count;
    public Integer _page;
    public List<CustomField> customFields;
}
