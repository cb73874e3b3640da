/*
 * Serializable wrapper for a list of Shortcut with boxed _count, _page and _total.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class ShortcutResult implements Serializable{
    private static final long serialVersionUID = 5105273298340278006L;

    public List<Shortcut> shortcuts;
    public Integer _count, _page, _total;

}
