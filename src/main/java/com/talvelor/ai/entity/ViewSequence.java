/*
 * Serializable pair of a sequence string and the user id it belongs to.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 顺序对象
 */

public class ViewSequence implements Serializable {

    public String sequence;

    public int userId;
}
