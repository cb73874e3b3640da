/*
 * Gathers the string and integer constants of the ticket feature. These cover status names, push
 * message types, workflow operation names, keys for passing ticket data, view parameters, view
 * title identifiers, reply and chat content types, node positions, update actions, request codes,
 * editable property names, confirmation and handler-type codes, sign-off settings and update-event
 * tags. The values are grouped by prefix, but equal values occur across groups. For example,
 * "pending" is both a status and an update action, so a value alone does not reveal which group it
 * came from.
 */
package com.talvelor.ai.constants;

/**
 * @desc:工单常量类：工单状态,工单详情状态，工单标题状态，
 */
public class TicketValue {
    /******************************* 工单状态 ******************************/

    public static final String TICKET_STATUS_NEW = "new";
    /**
     * The status values are lowercase words, following "new" just above. The assigned status is
     * the string "assigned", although its constant is named TICKET_STATUS_ASSIGN.
     */
    public static final String TICKET_STATUS_OPEN = "open";
    public static final String TICKET_STATUS_PENDING = "pending";
    public static final String TICKET_STATUS_ASSIGN = "assigned";
    public static final String TICKET_STATUS_SUSPENDED = "suspended";
    public static final String TICKET_STATUS_SOLVED = "solved";
    public static final String TICKET_STATUS_CLOSED = "closed";
    public static final String TICKET_STATUS_DELETED = "deleted";

    /**
     * 客户端
     */
    public static final String PUSH_TICKET_LOG = "ticket_log";//日志
    /**
     * Every push type begins with ticket_, which keeps these values apart from the bare status
     * words above, as with ticket_solved versus solved.
     */
    public static final String PUSH_TICKET_SOLVED = "ticket_solved";//状态到已解决：厂商和客户端
    public static final String PUSH_TICKET_PENDING = "ticket_pending";//状态到待处理：处理人和同绑定的对象（分组/技能）及抄送人和同服务，只有厂商
    public static final String PUSH_TICKET_COMMENT = "ticket_comment";//评价/新评论-客服
    public static final String PUSH_TICKET_CHANGE = "ticket_change";//会话转工将转工:转的是什么角色，通知此角色（技能/分组/角色），只有厂商
    public static final String PUSH_TICKET_ASSIGN_TO_ENGINEER = "ticket_assign_to_engineer";//指定到工程师，只有厂商
    public static final String PUSH_TICKET_ASSIGN_TO_SERVICE_DESK = "ticket_assign_to_service_desk";//指定到客服
    public static final String PUSH_TICKET_RECEIVE_TO_ENGINEER = "ticket_receive_to_engineer";//待接收到工程师
    public static final String PUSH_TICKET_RECEIVE_TO_SERVICE_DESK = "ticket_receive_to_service_desk";//待接收到客服
    public static final String PUSH_TICKET_OPERATION = "ticket_operation";//溢出操作

    /******************************** 工单详情状态[WORKFLOW_OPERATIONS_ATTRIBUTE_] *******************************/
    //可见状态
    public static final String WORKFLOW_OPERATIONS_ATTRIBUTE = "comment_attribute";
    /**
     * The attribute key is comment_attribute, and private is the only value declared for it here.
     */
    public static final String WORKFLOW_OPERATIONS_ATTRIBUTE_PRIVATE = "private";

    //操作类状态
    public static final String WORKFLOW_OPERATIONS_WORKFLOW_TEMPLATE = "workflow_template";//流程模板
    /**
     * Several operation names equal the property names further down: ticket_type, subject,
     * priority and requester appear in both groups. The service catalog differs between them, as
     * servicecatalog here versus service_catalog below.
     */
    public static final String WORKFLOW_OPERATIONS_TICKET_TYPE = "ticket_type";//服务类型
    public static final String WORKFLOW_OPERATIONS_SERVICECATALOG = "servicecatalog";//服务目录
    public static final String WORKFLOW_OPERATIONS_SUBJECT = "subject";//标题
    public static final String WORKFLOW_OPERATIONS_PRIORITY = "priority";//优先级
    public static final String WORKFLOW_OPERATIONS_REQUESTER = "requester";//客户
    public static final String WORKFLOW_OPERATIONS_ENGINEER = "engineer";//工程师
    public static final String WORKFLOW_OPERATIONS_ADD_TICKET_CC = "add_ticket_cc";//抄送人
    public static final String WORKFLOW_OPERATIONS_ADD_TICKET_CC_SERVICEDESK = "add_ticket_cc_servicedesk";//抄送人服务人员
    /**
     * Adding and deleting tags use the unseparated forms addtag and deletetag, unlike the
     * underscored add_ticket_cc above.
     */
    public static final String WORKFLOW_OPERATIONS_ADDTAG = "addtag";//标签
    public static final String WORKFLOW_OPERATIONS_DELETETAG = "deletetag";//删除标签
    public static final String WORKFLOW_OPERATIONS_TICKET_CUSTOM_FIELD = "ticket_custom_field";//自定义字段
    /** 评论[WORKFLOW_OPERATIONS_COMMENT] */
    public static final String WORKFLOW_OPERATIONS_COMMENT = "comment";

    /******************************** 工单详情状态值[VALUE_TICKET_] ********************************/
    public static final String VALUE_TICKET_ID = "ticketId";
    /**
     * Together with ticketId just above, these values are keys. All of them except ticketId use
     * snake_case with a ticket_ prefix, and a key must match exactly where it is read back.
     */
    public static final String VALUE_TICKET_INFO = "ticket_info";
    public static final String VALUE_TICKET_REQUESTER = "ticket_requester";
    public static final String VALUE_TICKET_ENGINEER = "ticket_engineer";
    public static final String VALUE_TICKET_COMMENT_INFO = "ticket_comment_info";
    public static final String VALUE_TICKET_TURN_INFO = "ticket_turn_info";
    public static final String VALUE_TICKET_COPY = "ticket_copy";
    public static final String VALUE_TICKET_COPYTO = "ticket_copyto";
    public static final String VALUE_TICKET_FROMPUSH = "ticket_frompush";
    public static final String VALUE_TICKET_BATCH_NUM = "ticket_batch_num";
    public static final String VALUE_TICKET_BATCH_INFO = "ticket_batch_info";
    public static final String VALUE_TICKET_BATCH_SUCCESS_INFO = "ticket_batch_success_info";
    public static final String VALUE_TICKET_TURN_TYPE = "ticket_turn_type";
    /**
     * Unlike the ticket_ keys above it, this value carries no prefix.
     */
    public static final String VALUE_DELETE_TYPE_MERGER = "merger";

    //工单视图参数
    public static final String VALUE_TICKET_VIEW_ID = "viewId";
    /**
     * The view parameter keys are camelCase, like ticketId, and unlike the snake_case keys above.
     */
    public static final String VALUE_TICKET_VIEW_TITLE = "viewTitle";
    public static final String VALUE_TICKET_VIEW_TYPE = "viewType";

    public static final String VALUE_TICKET_REQUIRED = "required";//必填

    /** 工单详情boolean不同状态值 **/
    public static final String TICKET_INFO_NOTIFICATION = "chat_info_notification";//通知

    /**
     * The key just above reads chat_info_notification despite its TICKET_ name. The flags are 2
     * for a ticket and 1 for a notification, so neither flag uses 0.
     */
    public static final int TICKET_PUSH_FLAG_TICKET = 2;
    public static final int TICKET_PUSH_FLAG_NOTIFY = 1;

    /******************************** 工单标题状态值[VIEW_TITLE_TICKET_] ********************************/
    public static final String VIEW_TITLE_TICKET_NEW = "VIEW_TITLE_TICKET_NEW";
    /**
     * Each view title value, starting with the new-ticket title above, spells its own constant
     * name. The eight status titles follow the same order as the statuses at the top: new, open,
     * pending, assigned, suspended, solved, closed, deleted.
     */
    public static final String VIEW_TITLE_TICKET_OPEN = "VIEW_TITLE_TICKET_OPEN";
    public static final String VIEW_TITLE_TICKET_PENDING = "VIEW_TITLE_TICKET_PENDING";
    public static final String VIEW_TITLE_TICKET_ASSIGNED = "VIEW_TITLE_TICKET_ASSIGNED";
    public static final String VIEW_TITLE_TICKET_SUSPENDED = "VIEW_TITLE_TICKET_SUSPENDED";
    public static final String VIEW_TITLE_TICKET_SOLVED = "VIEW_TITLE_TICKET_SOLVED";
    public static final String VIEW_TITLE_TICKET_CLOSED = "VIEW_TITLE_TICKET_CLOSED";
    public static final String VIEW_TITLE_TICKET_DELETED = "VIEW_TITLE_TICKET_DELETED";

    /**
     * Personal and scope views follow and end with the all-tickets view. The same pattern of each
     * value equalling its constant name holds here.
     */
    public static final String VIEW_TITLE_TICKET_MY = "VIEW_TITLE_TICKET_MY";
    public static final String VIEW_TITLE_TICKET_MY_CREATE = "VIEW_TITLE_TICKET_MY_CREATE";
    public static final String VIEW_TITLE_TICKET_ASSIGNED_MY = "VIEW_TITLE_TICKET_ASSIGNED_MY";
    public static final String VIEW_TITLE_TICKET_MY_GROUP = "VIEW_TITLE_TICKET_MY_GROUP";
    public static final String VIEW_TITLE_TICKET_CC = "VIEW_TITLE_TICKET_CC";
    public static final String VIEW_TITLE_TICKET_SUBSCRIPTION = "VIEW_TITLE_TICKET_SUBSCRIPTION";
    public static final String VIEW_TITLE_TICKET_MY_COMMIT = "VIEW_TITLE_TICKET_MY_COMMIT";
    public static final String VIEW_TITLE_TICKET_ALL = "VIEW_TITLE_TICKET_ALL";

    /******************************** 工单详情工作流类型[TYPE_TICKET_REPLY_] ********************************/
    public static final String TYPE_TICKET_REPLY_TEXT = "reply_text";
    /**
     * Starting with reply_text above, the reply types are reply_-prefixed strings, while the chat
     * content types below are ints.
     */
    public static final String TYPE_TICKET_REPLY_AUDIO = "reply_audio";
    public static final String TYPE_TICKET_REPLY_IMG = "reply_img";
    public static final String TYPE_TICKET_REPLY_VIDEO = "reply_video";
    public static final String TYPE_TICKET_REPLY_FILE = "reply_file";
    public static final String TYPE_TICKET_REPLY_ARTICLE = "reply_article";//答案
    public static final String TYPE_TICKET_REPLY_MAP = "reply_map";
    public static final String TYPE_TICKET_REPLY_SCAN = "reply_scan";
    public static final String TYPE_TICKET_REPLY_COMPOSITE = "reply_composite";
    public static final String TYPE_TICKET_REPLY_CHAT = "reply_chat";

    /******************************** 工单详情工作流类型[TYPE_CHAT_] ********************************/
    public static final int TYPE_CHAT_TEXT = 1;
    /**
     * The chat content codes are 1, 2, 3, 5, 6, 7 and 8. No constant takes 4, so a 4 matches none
     * of them.
     */
    public static final int TYPE_CHAT_ATTACHMENT = 2;
    public static final int TYPE_CHAT_COMPOSITE = 3;
    public static final int TYPE_CHAT_POSITION = 5;//地图
    public static final int TYPE_CHAT_SCAN = 6;//扫码
    public static final int TYPE_CHAT_URL = 7;
    public static final int TYPE_CHAT_ASSET = 8;//资产

    /******************************** 工单详情工作流节点位置[WORKFLOW_NODE_POSITION_] ********************************/
    public static final String WORKFLOW_NODE_POSITION_NONE = "none";//无节点
    /**
     * The node positions are none, start, end and middle. The start and end values are the same
     * strings as the report time keys in ReportValue.
     */
    public static final String WORKFLOW_NODE_POSITION_START = "start";
    public static final String WORKFLOW_NODE_POSITION_END = "end";
    public static final String WORKFLOW_NODE_POSITION_MIDDLE = "middle";

    /******************************** 工单详情工作流操作类型[UPDATE_] ********************************/
    public static final String UPDATE_ASSIGN = "assign";//指派到我
    public static final String UPDATE_RESET = "reset";//重置流程
    public static final String UPDATE_PREVIOUS_NODE = "previous_node";//上一步
    public static final String UPDATE_NEXT_NODE = "next_node";//下一步
    public static final String UPDATE_ONLY_COMMENT = "only_comment";//只是评论
    /**
     * The values pending and solved are the same strings as TICKET_STATUS_PENDING and
     * TICKET_STATUS_SOLVED, so a check for one of them also matches the status of the same name.
     */
    public static final String UPDATE_PENDING = "pending";//回复并到待处理
    public static final String UPDATE_SOLVED = "solved";//回复并解决
    public static final String UPDATE_TO_MINE = "to_mine";//到我处理

    /**
     * The combined actions below name both steps joined by _to_, as in accept_to_pending. The out_
     * actions end with their target: delete, pending or suspended.
     */
    public static final String UPDATE_ACCEPT = "accept";//accept 接收
    public static final String UPDATE_ASSIGN_WORKFLOW = "assign_workflow";//assign_workflow 选择工作流
    public static final String UPDATE_GRAB = "grab";//grab 抢单
    public static final String UPDATE_REVIEW = "review";//review 审核
    public static final String UPDATE_UPDATE = "update";//update 编辑
    public static final String UPDATE_GRAB_TO_SOLVED = "grab_to_solved ";//抢单并解决
    public static final String UPDATE_ADD_AS_SOLUTION = "add_as_solution ";//接收并解决
    public static final String UPDATE_ACCEPT_TO_PENDING = "accept_to_pending";//接收并到待处理
    public static final String UPDATE_GRAB_TO_PENDING = "grab_to_pending";//抢单并到待处理
    public static final String UPDATE_ACCEPT_TO_SOLVED = "accept_to_solved";//接收并到解决
    public static final String UPDATE_OUT_DELETE = "out_delete";//拒绝并删除
    public static final String UPDATE_OUT_PENDING = "out_pending";//拒绝并到待处理
    public static final String UPDATE_OUT_SUSPENDED = "out_suspended";//拒绝并临时
    public static final String UPDATE_DELETE = "delete";//删除

    /**
     * The batch request codes are 113 and 114. They are consecutive and stay clear of the smaller
     * request codes in this class.
     */
    public static final int REQUEST_TICKET_BATCH_TICKET = 113;
    public static final int REQUEST_TICKET_BATCH_TICKET_FAILURE = 114;

    /**
     * These request codes overlap other int groups in this class: 2 is also
     * TICKET_PUSH_FLAG_TICKET and SVCDESK_TYPE. The codes 10 to 13 run in the order description,
     * attachment, turn, handler.
     */
    public static final int REQUEST_TICKET_CLIENT = 2;
    public static final int REQUEST_TICKET_LIST_RESULT = 143;
    public static final int REQUEST_TICKET_DESCRIPTION = 10;
    public static final int REQUEST_TICKET_ATTACHMENT = 11;
    public static final int REQUEST_TICKET_TURN = 12;
    public static final int REQUEST_TICKET_HANDLER = 13;

    /**
     * 工单属性编辑实体值
     **/
    public static final String PROPERTIES_TYPE_ATTACHMENT = "description_attachment";//图照

    /**
     * The property keys subject, priority, ticket_type and requester equal the workflow operation
     * names above. The other property keys belong only to this group, and several of them carry a
     * ticket_ prefix.
     */
    public static final String PROPERTIES_TYPE_SUBJECT = "subject";//标题

    public static final String PROPERTIES_TYPE_PRIORITY = "priority";//优先级

    public static final String PROPERTIES_TYPE_SERVICE_CATALOG = "service_catalog";//服务目录

    public static final String PROPERTIES_TYPE_TICKET_TYPE = "ticket_type";//流程类型

    public static final String PROPERTIES_TYPE_REQUESTER = "requester";//客户

    public static final String PROPERTIES_TYPE_CCS = "ccs";//抄送人

    public static final String PROPERTIES_TYPE_TAGS = "tags";//标签

    public static final String PROPERTIES_TYPE_DESCRIPTION = "ticket_description";//描述

    public static final String PROPERTIES_TYPE_TEMPLATE = "ticket_template";

    public static final String PROPERTIES_TYPE_PLANTIME = "ticket_plantime";//计划时间

    public static final String PROPERTIES_TYPE_HANDLER = "handler";//处理人

    public static final String PROPERTIES_TYPE_ASSET_TICKET = "asset_ticket_check";

    /**
     * The three SLA keys share the ticket_sla prefix, so a prefix test on ticket_sla matches all
     * three, including the undone-time and done-time keys.
     */
    public static final String PROPERTIES_TYPE_SLA = "ticket_sla";
    public static final String PROPERTIES_TYPE_SLA_UNDONE_TIME = "ticket_sla_undone_time";
    public static final String PROPERTIES_TYPE_SLA_DONE_TIME = "ticket_sla_done_time";

    /**
     * These edit codes are 1 and 4 to 9. Counting REQUEST_TICKET_CLIENT at 2 and the codes 10 to
     * 13 above, 3 is the only value from 1 to 13 that no ticket request code uses.
     */
    public static final int REQUEST_TICKET_TOPIC = 1;
    public static final int REQUEST_TICKET_CCS = 4;
    public static final int REQUEST_TICKET_TYPE = 5;
    public static final int REQUEST_TICKET_SVC_CTG = 6;
    public static final int REQUEST_TICKET_PRIORITY = 7;
    public static final int REQUEST_TICKET_TAG = 8;
    public static final int REQUEST_TICKET_TEMPLATE = 9;

    /**
     * The copy-recipient sub-codes are 41, 42 and 43. They begin with 4, the value of
     * REQUEST_TICKET_CCS, and collide with no other code in this class.
     */
    public static final int REQUEST_TICKET_CCS_ENGINEER = 41;
    public static final int REQUEST_TICKET_CCS_EMAIL = 42;
    public static final int REQUEST_TICKET_CCS_CLIENT = 43;


    /**
     * The not-clickable state is 0, so a zero default falls into that case rather than into either
     * confirm case.
     */
    public final static int CLICK_INVALID = 0;//不可点
    public final static int NEED_CONFIRM = 1;//需要二次确认
    public final static int NOT_NEED_CONFIRM = 2;//不需要二次确认

    //处理对象类型
    public static final int ENGINEER_TYPE = 1;
    /**
     * With ENGINEER_TYPE at 1 above, the handler types are 1, 2 and 3, so 0 matches none of them.
     */
    public static final int SVCDESK_TYPE = 2;
    public static final int WORKFLOW_TYPE = 3;

    /**
     * The sign-off settings are camelCase strings, unlike the snake_case values elsewhere in this
     * class, so they must be matched in exactly that case.
     */
    public static final String EVALUATE_SIGNSET_MUSTSIGN = "mustSign";//必须签收
    public static final String EVALUATE_SIGNSET_NOSIGN = "noSign";//不需要签收
    public static final String EVALUATE_SIGNSET_DEPENDONENGINEER = "dependOnEngineer";//取决于工程师

    /**
     * 合并工单
     */
    public static final String TYPE_TICKET_MERGE = "TYPE_TICKET_MERGE";

    /**
     * These update-event tags, like the merge tag above, each spell their own constant name, up to
     * and including TYPE_CHAT_TO_TICKET.
     */
    public static final String TYPE_TICKET_UPDATE_SUBJECT = "TYPE_TICKET_UPDATE_SUBJECT";

    public static final String TYPE_TICKET_UPDATE_PRIORITY = "TYPE_TICKET_UPDATE_PRIORITY";

    public static final String TYPE_TICKET_UPDATE_SERVICE_CATALOG = "TYPE_TICKET_UPDATE_SERVICE_CATALOG";

    public static final String TYPE_TICKET_UPDATE_TICKET_TYPE = "TYPE_TICKET_UPDATE_TICKET_TYPE";

    public static final String TYPE_TICKET_UPDATE_REQUESTER = "TYPE_TICKET_UPDATE_REQUESTER";

    public static final String TYPE_TICKET_UPDATE_TAG = "TYPE_TICKET_UPDATE_TAG";

    public static final String TYPE_TICKET_UPDATE_HANDLER = "TYPE_TICKET_UPDATE_HANDLER";

    public static final String TYPE_TICKET_UPDATE_CC = "TYPE_TICKET_UPDATE_CC";

    public static final String TYPE_TICKET_UPDATE_STATUS = "TYPE_TICKET_UPDATE_STATUS";

    public static final String TYPE_TICKET_UPDATE_PLAN_SOLVED_AT = "TYPE_TICKET_UPDATE_PLAN_SOLVED_AT";

    public static final String TYPE_CHAT_TO_TICKET = "TYPE_CHAT_TO_TICKET";

    public static final String TYPE_TICKET_UPDATE_CUSTOMFIELD = "TYPE_TICKET_UPDATE_CUSTOMFIELD:";
}
