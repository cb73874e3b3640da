/*
 * One page of engineers with total, count and page number, all defaulting to 0.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class EngineerListResult implements Serializable {
    private static final long serialVersionUID = -1691948479881109856L;
    public int _total;
    public int _count;
    public int _page;
    public List<Engineer> engineers;
}
