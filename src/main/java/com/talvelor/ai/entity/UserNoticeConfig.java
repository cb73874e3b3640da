/*
 * Serializable set of eight boolean notification switches; the no-argument constructor leaves them
 * all false, the other sets every one to the same value.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class UserNoticeConfig implements Serializable {

    public boolean ticketReplyAPPByCreator;// 我的工单有新回复

    public boolean ticketReplyAppByServicedeskNoassign;// 所有工单有新回复
    public boolean ticketReplyAPPBySubscriber;// 关注的工单有新回复

    public boolean ticketReplyAPPByCc; // 被抄送的工单有新回复

    public boolean ticketReplyAPPByHandler;   // 负责的工单有新回复

    public boolean ticketAssignAPPByMe; //指派工单归我负责

    public boolean ticketAssignAPPByAnyServiceDesk; // 将工单指派给某个服务台

    public boolean ticketAssignAPPByDefaultServiceDesk;//将工单指派给默认服务台

    public UserNoticeConfig(){}
    /**
     * Assigns all eight flags, so new UserNoticeConfig(true) turns everything on; a flag added to
     * the class must also be assigned here or it stays false.
     */
    public UserNoticeConfig(boolean defalutvalue){
        ticketAssignAPPByDefaultServiceDesk = defalutvalue;
        ticketAssignAPPByAnyServiceDesk = defalutvalue;
        ticketAssignAPPByMe = defalutvalue;
        ticketReplyAPPByCc = defalutvalue;
        ticketReplyAPPByCreator = defalutvalue;
        ticketReplyAPPByHandler = defalutvalue;
        ticketReplyAPPBySubscriber = defalutvalue;
        ticketReplyAppByServicedeskNoassign =  defalutvalue;

    }


}
