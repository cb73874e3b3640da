/*
 * One person a chat operation refers to: user and engineer ids and names, an email, a content URL
 * and a service desk.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class ChatHandler implements Serializable {
    private static final long serialVersionUID = 5580752320489342087L;
    public Integer userId;
    public String userName;
    public Integer engineerId;
    public String engineeNickname;
    public String userNickName;
    public String userEmail;
    public String contentUrl;
    public Integer servicedeskId;
    public String servicedeskName;

}
