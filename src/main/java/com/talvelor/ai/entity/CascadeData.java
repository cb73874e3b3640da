/*
 * Holds the top-level entries of a two-level cascading option list.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class CascadeData implements Serializable {

    public List<CascadeParents> cascadeData;

}
