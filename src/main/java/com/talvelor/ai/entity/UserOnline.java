/*
 * Serializable online-status record for a user, with app and chat online flags, login channel, ids
 * and creation time.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 *
 * 工程师在线状态
 */
public class UserOnline implements Serializable {
    public String createdAt;
    public boolean appActive;
    public boolean appOnline;
    public int userId;
    public boolean chatOnline;
    public int id;
    public String loginChannel;
}
