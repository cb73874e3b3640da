/*
 * One top-level cascade option as a name/value pair with its child options.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class CascadeParents implements Serializable {

    public String name;
    public String value;
    public List<NameValue> children;
}
