/*
 * Serializable holder pairing a list of Question with boxed _count and _page, which may be null,
 * and a primitive _total that defaults to 0.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionResult implements Serializable
{
    private static final long serialVersionUID = 8028062303043121127L;
    public List<Question> questions;
    public Integer _count, _page;
    public int _total;
}
