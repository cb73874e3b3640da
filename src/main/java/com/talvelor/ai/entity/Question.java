/*
 * A question record: its id, summary and title, topic and tags, author, update and creation times,
 * and a boxed deleted flag that is null when unset.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 问题实体
 *
 */

public class Question implements Serializable {

    private static final long      serialVersionUID = 5674279423330429604L;

    public Integer id;
    public String  summary;
    public String  title;
    public Topic   topic;
    public List<Tag> tags;
    public User    author;
    public String  updatedAt;
    public String  createdAt;
    public Boolean deleted;
}
