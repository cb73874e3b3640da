/*
 * Serializable event-bus message: an int type code plus an untyped payload in obj, with constants
 * naming the codes. A sender builds one with the two-argument constructor, and a receiver switches
 * on type and casts obj itself. Nothing here ties a code to a payload class. The codes fall into
 * rough ranges: 1001–1006 for the connection, 2001–2009 for tickets, batches and file deletion,
 * 3000–3011 and 30010–30026 for chat and page actions, 4001–40045 for reports, 5001–5004 for
 * notices and client lists, and 20011 for push status. Every value shown is distinct.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class EventBusNotify implements Serializable {

    private static final long serialVersionUID = -8321911779605756582L;

    /**
     * obj comes back to the receiver as Object, so the receiver's cast must match the class the
     * sender stored for that type code.
     */
    public EventBusNotify(int type, Object object) {
        this.type = type;
        this.obj = object;
    }

    /**
     * The no-argument form leaves type at 0, which matches none of the codes below, and obj null;
     * the public fields are set afterwards.
     */
    public EventBusNotify() {
    }

    public int type;

    /**
     * If the message is ever Java-serialized, the object stored here must itself be Serializable,
     * or writing fails with NotSerializableException.
     */
    public Object obj;

    // eventBus传递参数类型
    public static final int EBN_CHAT_FREFRESH = 3000; // 刷新消息列表
    public static final int EBN_CHAT_FINISH_OPERATE = 3001;// 结束会话操作
    public static final int EBN_CHAT_QUIT_OPERATE = 3002;// 忽略会话操作
    public static final int EBN_CHAT_ACCEPT_INVITE = 3003;// 新邀请
    public static final int EBN_CHAT_ACCEPT_TRANSFER = 3004;// 新转接
    public static final int EBN_CHAT_ACCEPT_WARNING = 3005;// 消息未接受
    public static final int EBN_CHAT_FORCE_JOIN = 3006; // 强挤会话
    public static final int EBN_CHAT_FORCE_TRANSFER = 3007; // 强制转接会话
    public static final int EBN_CHAT_NEW_MESSAGE = 3008; // 收到消息
    public static final int EBN_CHAT_NEW_REQUEST = 3009; // 新的对话请求


    /**
     * From here the chat codes use five digits starting at 30010 instead of continuing at 3010.
     * This makes 30011 here and 3011 below separate events, so compare against the named constants
     * rather than typed numbers.
     */
    public static final int EBN_CHAT_MY_CHAT = 30010; // 我的
    public static final int EBN_CHAT_CLOSE = 30011; // 结束会话操作
    public static final int EBN_CHAT_UPDATE = 30012; // 刷新邀请

    public static final int EBN_CHAT_INVITE = 30013; // 打开新邀请
    public static final int EBN_CHAT_FINISH_ACTIVITY = 30014; // 关闭activity
    /**
     * This code has four digits, unlike its neighbours, so it does not collide with EBN_CHAT_CLOSE
     * (30011).
     */
    public static final int EBN_CHAT_FINISH_OPERATE_FOR_MYSELF = 3011; // 关闭会话（自己发起）
    public static final int EBN_CHAT_OFFLINE = 30018;
    public static final int EBN_CHAT_MESSAGE_TIP = 30020;
    public static final int EBN_CHAT_RETURN_TABLE = 30021; // 退回会话，会话已超时
    public static final int EBN_CHAT_FREFRESH_MY = 30022; // 我的会话列表界面刷新数据

    public static final int EBN_REFRESH_DELETE_FILE = 2006;
    /**
     * Codes 30022–30026 are spread through the class, with EBN_ADD_TAG taking 30025 at the very
     * end, so check all of them before picking a new value.
     */
    public static final int EBN_FREFERSH_USER_INFO = 30023; // 刷新个人中心数据
    public static final int EBN_FREFERSH_ENT = 30024; // 刷新专家列表数据
    public static final int EBN_TO_KONWLEDGE_LIST_PAGE = 30026; // 去相关的知识页面
    // ws
    public static final int EBN_WS_SUBSCRIBE = 1001; // 订阅成功，通知MyFragActivity停止refreshLoadData
    public static final int EBN_WS_CREATELONGCONN = 1002; // 长连接创建成，通知MyFragActivity创建订阅
    // 链接断开通知,开启重连
    public static final int EBN_BREAKS_WARNING = 1003;
    // 链接断开通知,停止重连
    public static final int EBN_WS_BREAKS_WARNING = 1004;
    public static final int EBN_WS_RE_CREATELONGCONN = 1005;
    public static final int EBN_APP_ACTIVE = 1006;

    /**
     * The ticket codes 2001–2005 continue later as 2006–2009, so a new ticket code needs 2010 or
     * above to stay distinct.
     */
    public static final int EBN_TICKET_STATUS_CHANGE = 2001;// 工单状态被改变
    public static final int EBN_TICKET_LIST_REFRESH = 2002; // 刷新列表
    public static final int EBN_TICKET_PRIORITY_REFRESH = 2003;
    public static final int EBN_TICKET_COPY_SUB_CLIENT = 2004;
    public static final int EBN_TICKET_COPY_SUB_OTHER = 2005;

    public static final int EBN_HAS_NOTIFY = 5001; // 有动态通知
    public static final int EBN_CLEAR_NOTIFY = 5002; // 动态通知清空


    /**
     * 推送改变通知
     */
    public static final int EBN_PUSH_STATUS_CHANGE = 20011;


    /* 报表数据.............begin 更多...*/
    //里程碑报表
    public static final int EBN_REPORT_SERVICEDESK = 4001;// 刷新服务台
    public static final int EBN_REPORT_ENGINEER_SPEED = 4002;// 刷新个人速度
    public static final int EBN_REPORT_ENGINEER_TIME = 4003; // 实践

    //工单报表
    public static final int EBN_REPORT_TICKET_NUMBER = 40011; // 工单数量
    /**
     * The ticket report codes run from 40011 to 40021 but are not declared in value order, since
     * 40019 comes before 40017.
     */
    public static final int EBN_REPORT_TICKET_QUALITY = 40012; // 工单质量
    public static final int EBN_REPORT_TICKET_SLA_RESPONSE = 40013; // 工单及时响应率
    public static final int EBN_REPORT_TICKET_SOLVED = 40014; // 工单及时解决率
    public static final int EBN_REPORT_TICKET_TYPE = 40015; // 按工单类型统计
    public static final int EBN_REPORT_TICKET_REQUEST_TIME = 40019; // 客户等待时间
    public static final int EBN_REPORT_TICKET_PRIORITY = 40017; // 工单优先级
    public static final int EBN_REPORT_TICKET_VIA = 40018; // 工单接入渠道
    public static final int EBN_REPORT_TICKET_SERVICE_CATALOG = 40020; // 工单服务目录
    public static final int EBN_REPORT_TICKET_SLA = 40021; // 工单SLA

    //对话报表
    public static final int EBN_REPORT_CHAT_NUMBER = 40030;//会话数量
    /**
     * The chat report codes form the contiguous block 40030–40036.
     */
    public static final int EBN_REPORT_CHAT_QUALITY = 40031;//会话质量
    public static final int EBN_REPORT_CHAT_RESPONSE = 40032;//会话响应率
    public static final int EBN_REPORT_CHAT_SOLVED = 40033;// 会话解决率
    public static final int EBN_REPORT_CHAT_VIA = 40034;//会话接入渠道
    public static final int EBN_REPORT_CHAT_REQUEST_TIME = 40035;//会话等待时间
    public static final int EBN_REPORT_CHAT_SERVICE_CATALOG = 40036;//会话服务目录

    //客户报表
    public static final int EBN_REPORT_CLIENT_NUMBER = 40043;//客户数目
    /**
     * The client report codes 40043–40045 follow the group report codes 40041–40042 by value, even
     * though the group codes are declared after them.
     */
    public static final int EBN_REPORT_CLIENT_SCORE = 40044;//客户评分
    public static final int EBN_REPORT_CLIENT_SATISFACTION = 40045;//客户满意度

    //群报表
    public static final int EBN_REPORT_GROUP_NUMBER = 40041;//群数量
    public static final int EBN_REPORT_GROUP_SCORE= 40042;//群评分

    /* 报表数据.............end*/

    /**
     * 客户管理
     */
    public static final int EBN_CLIENT_LIST_REFRESH = 5003; // 客户列表刷新

    /**
     * The client list codes 5003 and 5004 follow the notice codes 5001 and 5002.
     */
    public static final int EBN_CLIENTGROUP_LIST_REFRESH = 5004; // 客户群列表刷新

    /**
     * 批量工单
     */
    public static final int EBN_REFRESH_BATCH_TICKET = 2007; // 更新批量工单数据

    //刷新批量创建的工单
    public static final int EBN_REFRESH_BATCH_TICKET_CLOSE = 2008;//关闭
    public static final int EBN_REFRESH_BATCH_TICKET_CLOSE_FAILURE = 2009;//关闭批量创建的所有工单

    //增加标签
    public static final int EBN_ADD_TAG = 30025;
}
