/*
 * A title and content pair for one custom chat item.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class ChatCustomInfo implements Serializable {

    public String title;
    public String content;
}
