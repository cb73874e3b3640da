/*
 * Ticket summary in the asset module, built on BaseEntity; the ids and no are int, so missing
 * values read as 0 rather than null.
 */
package com.talvelor.ai.entity.asset;

import com.talvelor.ai.base.entity.BaseEntity;

public class AssetTicket extends BaseEntity {

    public String createdAt;

    public int engineerId;

    /** 服务人员的名字 */
    public String engineerUserName;

    public int no;

    public int requesterId;

    /** 请求者的名字 */
    public String requesterName;

    public int serviceDeskId;

    public String serviceDeskName;

    public String status;

    public String subject;

}
