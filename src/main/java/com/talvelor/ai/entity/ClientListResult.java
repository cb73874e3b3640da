/*
 * One page of customers with total, count and page number, all defaulting to 0.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class ClientListResult implements Serializable {
    private static final long serialVersionUID = 5245556790024663815L;
    public int _total;
    public int _count;
    public int _page;
    public List<User> customers;
}
