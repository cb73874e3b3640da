/*
 * Data for one chat session from the server, with nested objects for the visitor, engineer,
 * ticket, service catalog and desk. It also carries client and location details, string
 * timestamps, tags and per-user flags such as pinning and quitting.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class Chat implements Serializable {
    private static final long serialVersionUID = -6400099629238140036L;
    public Integer id; // chatid
    public String uid;
    public User user; // 访客信息
    public Engineer engineer; // 客服信息
    public Ticket ticket; // 关联工单, 只有chat没有关联任何工单时ticke字段为null；
    public ServiceCatalog serviceCatalog; // 关联服务目录: 不论会话是否结束，始终返回当前会话分发时的服务目录；当没有返回ticket字段的时候，接口将返回服务目录ID对应的服务目录数据；某些接入方式无法获取。
    public ServiceDesk serviceDesk; // 关联客服组：当会话结束后，且ticket为null的时候，serviceDesk会出现该字段，该字段可能存在空数据

    public String status; // 会话状态
    public String ip;
    public String browser;
    public String os;
    public String useragent;
    public String fromCity;
    public String fromProvince;
    public String fromLocation;
    public String fromIp;
    public String fromUserAgent;
    public String requestMode;
    public String viaChannelType;
    public String viaChannelUid;
    public boolean autoClose;
    public String customInfo;
    /**
     * Plain ints read 0 when not set, while the boxed id above can be null.
     */
    public int engineerId;
    public int providerId;
    public int serviceDeskId;
    public int userId;
    public int engineerUserId;
    public Via via;
    public List<Tag> tags;
    public String userName;
    public String userType;
    public String clientType;
    // 会话接入时间(创建)
    public String createdAt;
    // 应答时间
    public String responseAt;
    // 结束会话时间
    public String closedAt;
    // 放弃排队时间
    public String cancelAt;
    // 首条消息
    public String firstMessage;
    public String preTime;

    public boolean isTopping; // 会话置顶
    public boolean deleted; // 会话逻辑删除状态
    public boolean iquit;// 我是否已经退出当前会话 （只有我的客服才有）

    public String myRoleName;
    public String location;
    public String warningBegin;
    public String nowTime;

    // 客户最后回复时间
    public String customerLastReply;

    /**
     * Returns the engineer's user id, not the userId field. It is null when there is no engineer
     * or the engineer has no user, so unboxing needs a null check.
     */
    public Integer getUserId() {

        return engineer != null ? engineer.getUserId() : null;
    }

    //最后一条信息内容
    public String lastReplyMessage;
    //最后一条信息时间
    public String lastReplyTime;
    public int replyNum = 0; //回复次数

    public String ruleUid;

    /**
     * Returns the engineer's user name, or an empty string when there is no engineer or the
     * engineer has no user.
     */
    public String getUserName() {
        return engineer != null ? engineer.getUserName() : "";
    }


}
