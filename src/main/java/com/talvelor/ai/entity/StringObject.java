/*
 * Serializable pairing of a display string with an arbitrary Object, both public and stored
 * exactly as passed to the constructor.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

//本类主要用在各种 adapter 绑定操作上，title可以作为显示的标签使用，
// 而obj则作为用户选择该类型时的数据
public class StringObject implements Serializable {
    private static final long serialVersionUID = 443318902921222165L;
    public String title;
    public Object obj;

    /**
     * Java serialization of this object fails if obj refers to something that is not Serializable.
     */
    public StringObject(String title, Object obj) {
        this.title = title;
        this.obj = obj;
    }
}
