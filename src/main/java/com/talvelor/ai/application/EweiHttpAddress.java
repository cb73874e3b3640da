/*
 * Holds the relative request paths for a remote help-desk service, grouped by area: login and
 * account, tickets, tags, service desks, messages, engineers and customers, reports, assets,
 * connections, app updates and chat. Every value is a compile-time String constant that starts
 * with a slash and carries no scheme or host, so it has to be joined to a base address before use.
 * Segments in braces such as {ticketId} are placeholders to replace before sending, and a few
 * values end in '=' or '?' so that a value or query string can be appended directly. Paths take
 * three shapes: REST-style /api/v1/... resources, /openv2/XxxApi.method calls, and
 * /api/XxxApi.method calls used by most asset constants.
 */
package com.talvelor.ai.application;

/**
 * Holds no instance state, only public static final String members. Each is a constant expression,
 * so the Java compiler copies its value into every class that reads it, and after a path changes
 * every class that uses it must be recompiled, not just this one.
 */
public class EweiHttpAddress {

    /**
     * The '#' starts a URI fragment, so everything after it, including {id}, stays on the client
     * and the server receives only /support/; EWEI_ARTICLE_URL below has the same shape.
     */
    public static final String EWEI_QUESTION_URL = "/support/#/forum/detail/{id}";
    public static final String EWEI_ARTICLE_URL = "/support/#/article/detail/{id}";
    // 获取图片验证码编号
    public static final String EWEI_PASSWORD_GET_CAPTCHA_CODE = "/captcha.jpg?verifyCodeNo=";
    public static final String EWEI_LOGIN = "/api/login";// 登陆
    /**
     * The token path is versioned under /api/v1, while the login path sits directly under /api.
     */
    public static final String EWEI_TOKEN = "/api/v1/token";// 更新TOKEN
    public static final String EWEI_ONLINE = "/api/online.json"; // 上线
    public static final String EWEI_LOGOUT = "/api/offline.json"; // 下线
    public static final String EWEI_APP_ACTIVE = "/api/v1/user_online/app_active.json"; // 应用活跃状态
    public static final String EWEI_PROVIDER_INFO = "/api/v1/provider.json"; // 获取公司详情
    /**
     * Holds exactly the same string as EWEI_PROVIDER_INFO, but the two are separate constants, so
     * editing one leaves the other on the old path.
     */
    public static final String EWEI_ENTERPRISE_INFO = "/api/v1/provider.json"; // 企业信息详情
    public static final String EWEI_FEEDBACK_INFO = "/api/v1/feedback.json"; // 意见反馈
    public static final String EWEI_USER_PERMISSIONS = "/api/v1/permissions.json";// 获取用户权限
    public static final String EWEI_ROLE_LIST = "/api/v1/role.json"; // 获取角色列表
    public static final String EWEI_QINIU_TOKEN = "/api/v1/qiniu_token.json"; // 刷新七牛token
    public static final String EWEI_PROVIDER_LOGO = "/api/v1/request_provider_logo"; // 获取登录页面品牌信息
    /**
     * The registration and captcha paths here use different prefixes: some are at the root, others
     * under /app/ or /api/app/. They cannot be built from one shared base segment.
     */
    public static final String EWEI_ADMIN_PROVIDER_URLS = "/api_admin_list_provider.json"; //获取注册企业后缀
    public static final String EWEI_REG_CHECK_VERIFICATION_CODE = "/api_admin_check_register_verification_code.json"; //校验验证码是否有效
    /**
     * Ends with 'uid=', so the uid is appended directly. This registration captcha lives under
     * /api/app/, while the login captcha in EWEI_REG_GET_ADMIN_CAPTCHA_CODE lives under /app/.
     */
    public static final String EWEI_REG_GET_CAPTCHA_CODE = "/api/app/captcha.jpg?uid="; //注册页面获取验证码
    public static final String EWEI_REG_GET_ADMIN_CAPTCHA_CODE = "/app/admin_captcha.jpg?uid="; //登录页面获取验证码
    public static final String EWEI_REG_GET_VERIFICATION_CODE = "/app/api_admin_get_register_verification_code.json"; //注册获取验证码
    public static final String EWEI_REG_ADMIN_PROVIDER = "/api_admin_new_provider_register"; //注册账号
    /**
     * The reset paths use the /openv2/ClassApi.method form, which names an operation and has no
     * placeholder, so any input for the call travels outside the path.
     */
    public static final String EWEI_RESET_VERFCODE_PHONE = "/openv2/OpenAccountApi.getVerifyCodeNew";//获取验证码
    public static final String EWEI_RESET_PWD = "/openv2/OpenAccountApi.resetPassword";//重置密码

    // 工单

    public static final String EWEI_SEARCH_TICKET_LIST = "/api/v1/tickets/multi_condition.json"; // 搜索高级工单列表
    /**
     * {userId} is the only variable part: customer id 7 gives /api/v1/customers/7/tickets.json.
     */
    public static final String EWEI_CLIENT_TICKET_LIST = "/api/v1/customers/{userId}/tickets.json"; // 获取客户相关工单
    /**
     * The engineer placeholder is named {engineerId} here but {engrId} in EWEI_USER_INFO and other
     * engineer paths. If placeholders are filled by name, the name used must match the one in each
     * string.
     */
    public static final String EWEI_ENGINEER_TICKET_LIST = "/api/v1/engineers/{engineerId}/tickets.json"; // 获取客服负责工单列表
    public static final String EWEI_ALL_VIEWS = "/openv2/OpenViewApi.ticketViews";  //get all views
    public static final String EWEI_TICKET_VIEW_COUNT_WITHIDS = "/openv2/OpenViewApi.ticketCountWithViewIds"; // 按视图获取工单数量
    public static final String EWEI_CUSTOMFIELD_LIST = "/api/v1/custom_fields.json"; // get all custom fields
    public static final String EWEI_GET_TICKET_VIEW_SEQUENCE = "/api/v1/view_sequence/get.json"; // get ticket view sequence
    public static final String EWEI_USER_INFO = "/api/v1/engineers/{engrId}.json"; // 获取客服详情
    /**
     * Unlike EWEI_USER_INFO, this openv2 call has no {engrId} placeholder, so the user id is not
     * part of the path.
     */
    public static final String EWEI_USER_INFO_DETAIL = "/openv2/OpenUserApi.findById"; // 公共人员数据详情
    public static final String EWEI_CLIENT_DETAIL = "/api/v1/customers/{userId}.json"; // 客户详情

    // 工单列表
    public static final String EWEI_VIEW_TICKET_LIST = "/api/v1/views/{viewId}/tickets.json"; // 获取视图可以看的工单
    public static final String EWEI_TICKET_FILTER_LIST = "/api/v1/tickets/filter.json"; // 筛选工单列表
    public static final String EWEI_TICKET_DETAIL = "/api/v1/tickets/{ticketId}.json"; // 获取工单详情
    /**
     * Same shape as EWEI_TICKET_DETAIL with an extra 'accessable' segment before the id, so the
     * two differ only in that segment.
     */
    public static final String EWEI_TICKET_DETAIL_ACCESSABLE = "/api/v1/tickets/accessable/{ticketId}.json"; // 获取工单详情授权
    /**
     * Unlike EWEI_CLIENT_DETAIL, this customer path has no .json suffix. Keep it exactly as
     * written rather than assuming the suffix.
     */
    public static final String EWEI_CLIENT_DETAIL_ACCESSABLE = "/api/v1/customers/accessable/{userId}"; // 客户详情授权
    public static final String EWEI_TICKET_LOG_LIST = "/api/v1/tickets/{ticketId}/ticket_log_infos.json"; // 获取工单日志列表
    /**
     * Both this and batch_delete below have no placeholder, so the tickets they act on are not
     * identified in the path.
     */
    public static final String EWEI_TICKET_REMOVE_SUSPENDED = "/api/v1/tickets/remove_from_suspended.json"; // 移除挂起工单
    public static final String EWEI_TICKET_DELETE = "/api/v1/tickets/batch_delete.json"; // 批量删除工单
    /**
     * The next and previous workflow steps are separate calls that differ only in the method name,
     * ToNext versus ToPre.
     */
    public static final String EWEI_TICKET_WORKFLOW_TO_NEXT = "/openv2/OpenTicketApi.ticketWorkFlowToNext"; // 转换工作流
    public static final String EWEI_TICKET_WORKFLOW_TO_PRE = "/openv2/OpenTicketApi.ticketWorkFlowToPre"; // 转换工作流
    public static final String EWEI_TICKET_WORKFLOW_NODE_POSITION = "/openv2/OpenTicketApi.ticketWorkFlowNodePosition"; // 工作流节点



    /**
     * Add and cancel differ only in the last segment and share {ticketId}. The subscription
     * listing below has no placeholder.
     */
    public static final String EWEI_TICKETS_SUBSCRIPTIONS_ADD = "/api/v1/tickets/{ticketId}/add_subscription.json"; // 添加工单关注
    public static final String EWEI_TICKETS_SUBSCRIPTIONS_CANCEL = "/api/v1/tickets/{ticketId}/cancel_subscription.json"; // 取消工单关注
    public static final String EWEI_GET_TICKETS_SUBSCRIPTIONS = "/api/v1/tickets/subscriptions.json"; //获取订阅工单
    /**
     * Each ticket_comment path pairs saving a reply with one status change, so the transition is
     * chosen by which constant is used, not by a value in the path. The grab, receive and reply
     * prefixes each have their own pending and solved variants.
     */
    public static final String EWEI_TICKET_REPLY_RECEIVE = "/api/v1/ticket_comment/receive.json"; // 保存工单回复并工单改为已接收
    public static final String EWEI_TICKET_REPLY_GRAB = "/api/v1/ticket_comment/grab.json"; // 保存工单回复并抢单
    public static final String EWEI_TICKET_REPLY_GRAB_TO_PENDING = "/api/v1/ticket_comment/grab_to_pending.json"; // 保存工单回复并工单改为等待客户
    public static final String EWEI_TICKET_REPLY_GRAB_TO_SOLVED = "/api/v1/ticket_comment/grab_to_solved.json"; // 保存工单回复并工单改为已解决
    public static final String EWEI_TICKET_REPLY_RECEIVE_TO_PENDING = "/api/v1/ticket_comment/receive_to_pending.json"; // 保存工单回复并工单改为等待客户
    public static final String EWEI_TICKET_REPLY_RECEIVE_TO_SOLVED = "/api/v1/ticket_comment/receive_to_solved.json"; // 保存工单回复并工单改为已解决
    public static final String EWEI_TICKET_REPLY_TO_PENDING = "/api/v1/ticket_comment/reply_to_pending.json"; // 保存工单回复并工单改为等待客户
    public static final String EWEI_TICKET_REPLY_TO_SOLVED = "/api/v1/ticket_comment/reply_to_solved.json"; // 保存工单回复并工单改为解决
    /**
     * The only path in this ticket_comment group whose comment names no status change alongside
     * saving the reply.
     */
    public static final String EWEI_TICKET_REPLY_ONLY = "/api/v1/ticket_comment/only.json"; // 只保存工单回复
    public static final String EWEI_TICKET_REPLY_CANCEL_PENDING = "/api/v1/ticket_comment/reply_cancel_pending.json"; // 保存工单回复取消(从等待客户/暂停状态)
    public static final String EWEI_TICKET_REPLY_TO_RESET = "/api/v1/ticket_comment/reply_to_reset.json"; // 保存工单回复并工单改为重置
    /**
     * Despite its ticket name, the placeholder is {commentId}, and the path sits under /api/ticket
     * without the v1 segment.
     */
    public static final String EWEI_TICKET_LOG = "/api/ticket/log/{commentId}.json"; // 获取工单历史
    /**
     * Uses singular /ticket/, as do the assign and save paths, while most other ticket paths use
     * /tickets/.
     */
    public static final String EWEI_TICKET_SLA_DETAIL = "/api/v1/ticket/{ticketId}/sla_detail.json"; // 获取SLA详情

    /**
     * Assigning to a workflow is an openv2 call with no placeholder, unlike the engineer and
     * service-desk assignments below, which carry {ticketId} in the path.
     */
    public static final String EWEI_TICKET_ASSIGN_TO_WORKFLOW = "/openv2/OpenTicketApi.assignTicketToActivitiWorkflow"; // 分派工作流
    public static final String EWEI_TICKET_ASSIGN_TO_ENGINEER = "/api/v1/ticket/{ticketId}/assign_to_engineer.json"; // 分派工单给客服
    public static final String EWEI_TICKET_ASSIGN_TO_SERVICEDESK = "/api/v1/ticket/{ticketId}/assign_to_service_desk.json"; // 分派工单给客服台

    /**
     * {contentUrl} lands in the query string. By URI rules, characters such as '&', '=' or '#' in
     * the value must be percent-encoded or they would split the query. In EWEI_DL_ATTACHMENT_FILE
     * the same placeholder is a path segment instead.
     */
    public static final String EWEI_TICKET_ATTACHMENT = "/attachment?contentUrl={contentUrl}"; // 下载工单图片
    public static final String EWEI_SAVE_ATTACHMENT_FILE = "/api/attachment_save.json"; // 保存附件

    /**
     * The ticket_update paths share /api/v1/ticket_update/{ticketId}/ and differ only in the final
     * field name, so each request names one field.
     */
    public static final String EWEI_TICKET_UPDATE_TAGS = "/api/v1/ticket_update/{ticketId}/tags.json"; // 修改标签
    public static final String EWEI_TICKET_UPDATE_SERVICECATALOG = "/api/v1/ticket_update/{ticketId}/service_catalog.json"; // 修改服务目录
    public static final String EWEI_TICKET_UPDATE_TYPE = "/api/v1/ticket_update/{ticketId}/ticket_type.json"; // 修改工单类型
    public static final String EWEI_TICKET_UPDATE_SUBJECT = "/api/v1/ticket_update/{ticketId}/subject.json"; // 修改工单主题
    public static final String EWEI_TICKET_UPDATE_REQUESTER = "/api/v1/ticket_update/{ticketId}/requester.json"; // 修改工单申请用户
    public static final String EWEI_TICKET_UPDATE_PRIORITY = "/api/v1/ticket_update/{ticketId}/priority.json"; // 修改工单关注级别
    public static final String EWEI_TICKET_UPDATE_CCS = "/api/v1/ticket_update/{ticketId}/ccs.json"; // 修改抄送列表客服
    public static final String EWEI_TICKET_UPDATE_PLAN_SOLVED = "/api/v1/ticket_update/{ticketId}/plan_solved_at.json"; // 修改计划解决时间
    /**
     * Undoing a delete sits under /tickets/ rather than /ticket_update/, even though it is
     * declared among the field updates.
     */
    public static final String EWEI_TICKET_CANCEL_DELETE = "/api/v1/tickets/{ticketId}/cancel_delete.json"; //撤销删除
    public static final String EWEI_TICKET_UPDATE_CUSTOMFIELD = "/api/v1/ticket_update/{ticketId}/custom_field.json"; // 修改自定义信息

    // 工单历史
    public static final String EWEI_TICKET_COMMENT = "/api/v1/ticket_comments/{commentId}.json"; // 删除工单回复

    // 创建工单
    public static final String EWEI_CREATE_TICKET = "/api/v1/ticket/save.json"; // 创建工单
    /**
     * Batch copy and single copy (EWEI_COPY_ATTACHMENT_FILE) are separate methods of the same
     * OpenAttachmentApi.
     */
    public static final String EWEI_BATCH_COPY_ATTACHMENT_FILE = "/openv2/OpenAttachmentApi.batchCopyAttachment"; // 批量复制附件到 文档库

    public static final String EWEI_COPY_ATTACHMENT_FILE = "/openv2/OpenAttachmentApi.copyAttachment"; // 复制附件
    /**
     * {ticketTypeId} selects which custom form is fetched. Type id 5 gives
     * /api/v1/ticket_custom_form/get/5.json.
     */
    public static final String EWEI_TICKET_CUSTOMFIELD_LIST = "/api/v1/ticket_custom_form/get/{ticketTypeId}.json"; // 获取自定义信息
    public static final String EWEI_TICKET_TYPE_LIST = "/api/v1/ticket_types.json"; // 获取所有工单类型

    public static final String EWEI_TICKET_EVALUATE_GET = "/openv2/OpenTicketEvaluateApi.findByTicketId"; // get ticket evaluate

    /**
     * {tagType} is the last segment, with no .json suffix after it.
     */
    public static final String EWEI_TAG_HOT_LIST = "/api/v1/tags/hot/{tagType}"; // 获取热门标签
    public static final String EWEI_TAG_LIST_NEW = "/api/v1/tags.json"; // 获取标签列表
    public static final String EWEI_DEL_TAG = "/api/v1/tags/{tagId}.json"; // 删除标签

    /**
     * Has no .json suffix, while the neighbouring by_name path does.
     */
    public static final String EWEI_TAG_LIST_BY_KEY = "/api/v1/tags/by_key"; // 标签搜索
    public static final String EWEI_TAG_BY_NAME = "/api/v1/tags/by_name.json"; // 按名称获取标签

    // 服务台
    public static final String EWEI_SERVICEDESK_DETAIL = "/api/v1/service_desks/{svcdeskId}.json"; // 服务台详情
    public static final String EWEI_SERVICEDESK_LIST = "/api/v1/service_desks.json"; // 获取服务台列表
    /**
     * Identical string to EWEI_SERVICEDESK_LIST; the two are separate constants and must be edited
     * together to stay equal.
     */
    public static final String EWEI_SERVICE_DESK = "/api/v1/service_desks.json"; // 服务台
    public static final String EWEI_SERVICE_DESK_INFO = "/api/v1/service_desks/{id}.json"; // 服务台信息
    /**
     * Differs from EWEI_SERVICE_DESK_INFO by the extra 'detail' segment before {id}.
     */
    public static final String EWEI_SERVICE_DESK_DETAIL = "/api/v1/service_desks/detail/{id}.json"; // 服务台详细信息

    // 消息中央
    public static final String EWEI_NOTIFY_LOG = "/openv2/OpenNotifyLogApi.listForAppByUserId";      //获取用户的消息列表
    /**
     * Deleting one message uses a REST path with {notifyId}, while listing goes through an openv2
     * call keyed by user, with no id in the path.
     */
    public static final String EWEI_DELETE_NOTIFY = "/api/notify_log/{notifyId}.json";    // 删除消息


    // 客服管理

    public static final String EWEI_USER_MOBILE_CONFIG = "/api/v1/users/{userId}/user_mobile_notify_config.json?os=android";
    /**
     * Has no .json suffix and no placeholder. Its comment says it both updates and creates
     * engineers, so nothing in the path tells the two apart.
     */
    public static final String EWEI_ENGINEERS_SAVE = "/api/v1/engineer/save"; // 更新或创建客服
    /**
     * Its comment covers both enabling and disabling, and the path does not say which, so that
     * choice is not in the path.
     */
    public static final String EWEI_ENGINEERS_ENABLE = "/api/v1/engineer/{engrId}/enable.json"; // 启用禁用客服
    public static final String EWEI_ENGINEERS_DELETE = "/api/v1/engineers/batch_delete.json"; // 批量删除客服
    public static final String EWEI_ENGINEER_TICKET_COUNT = "/openv2/OpenTicketApi.countByEngineerIds"; // 按客服统计工单数
    public static final String EWEI_ENGINEER_CHAT_COUNT = "/openv2/OpenChatApi.countByEngineerIds"; // 按客服统计聊天数
    public static final String EWEI_UPDATE_PWD = "/api/v1/engineers/{engrId}/password.json"; // 修改客服密码
    public static final String EWEI_IS_FIRST_LOGIN = "/api/v1/users/isFirstLogin.json"; // 第一次修改密码判断
    public static final String EWEI_NEW_CLIENT = "/api/v1/customers.json"; // 新建客户信息
    public static final String EWEI_CLIENT_LIST = "/api/v1/customers/multi_condition.json"; // 客户列表
    public static final String EWEI_CLIENT_NEW_LIST = "/api/v1/customers/new_customers.json"; // 新客户列表
    /**
     * Blacklisting uses a per-customer valid.json resource, and the path does not say whether the
     * customer is being listed or cleared.
     */
    public static final String EWEI_CLIENT_BLACKLIST = "/api/v1/customers/{userId}/valid.json"; // 客户黑名单
    public static final String EWEI_CLIENT_CHAT_LIST = "/api/v1/chats/customer/{userId}.json"; // 客户相关聊天
    public static final String EWEI_CLIENT_RESET_PWD = "/openv2/OpenAccountApi.updateCustomerPassword"; // 修改客户密码
    public static final String EWEI_NEW_CLIENTGROUP = "/api/v1/user_groups.json"; // 新建客户组
    public static final String EWEI_HOMEPAGE_CUSTOM_VIEW = "/api/v1/console_shortcuts.json"; // 获取自定义角标数量
    public static final String EWEI_CHECK_BINDING_EMAIL = "/api/v1/binding_email.json"; // 校验绑定邮箱是否完成
    /**
     * The email reset code is a REST path, while the phone reset code (EWEI_RESET_VERFCODE_PHONE)
     * is an openv2 call.
     */
    public static final String EWEI_RESET_VERFCODE_EMAIL = "/api/v1/reset_password/send_email.json"; // 重置密码发送邮件
    public static final String EWEI_UPDATE_DOMAIN = "/api/v1/provider/subDomain.json"; // 设置二级域名
    public static final String EWEI_CHECK_BINDING_PHONE = "/api/v1/engineers/binding_phone"; // 校验绑定电话是否完成
    public static final String EWEI_VERFCODE_BINDING_PHONE = "/openv2/OpenUserApi.sendSmsCodeForBindUserPhone"; // 绑定电话获取验证码
    /**
     * The email binding code is a REST path, while the phone binding code just above is an openv2
     * call.
     */
    public static final String EWEI_VERFCODE_BINDING_EMAIL = "/api/v1/send_binding_user_email_email.json"; // 绑定邮箱获取验证码
    public static final String EWEI_ENGINEER_UNUSUAL = "/api/v1/engineers/unusual"; // 更新异常下线
    public static final String EWEI_SERVICE_CATALOG_INFO = "/api/v1/service_catalogs/{id}.json"; // 获取服务目录
    public static final String EWEI_SUB_SERVICE_CATALOG_LIST = "/api/v1/service_catalogs/{svcCtgId}/children.json"; // 获取树状列表子节点
    /**
     * Per the comments, this returns the top level of the service-catalog tree and
     * EWEI_SUB_SERVICE_CATALOG_LIST returns the children of one {svcCtgId} node, so the tree is
     * loaded level by level.
     */
    public static final String EWEI_SERVICE_CATALOG_LIST = "/api/v1/service_catalogs/tops.json"; // 获取顶级树状列表
    /**
     * Has no .json suffix, unlike the other service-catalog paths.
     */
    public static final String EWEI_SERVICECATALOG_MAP_LIST_NAME = "/api/v1/service_catalogs/list_name"; // 获取服务目录树状列表/标签map的列表


    // 电子围栏
    public static final String EWEI_ENGINEER_LOCATION = "/api/v1/engineers/{engrId}/user_position.json"; // 客服当前位置经纬度
    public static final String EWEI_ENGINEER_LIST_RANGE = "/api/v1/engineers/user_position.json"; // 电子围栏区域内的所有客服信息
    public static final String EWEI_ENGINEER_LIST = "/api/v1/engineers/multi_condition.json"; // 获取所有客服
    public static final String EWEI_CLIENTGROUP_DETAIL = "/api/v1/user_groups/{userGroupId}.json"; // 客户组详情
    /**
     * An openv2 counterpart of EWEI_CLIENTGROUP_DETAIL with no {userGroupId}, so the group id is
     * not in the path.
     */
    public static final String EWEI_CLIENTGROUP_DETAIL_ACCESSABLE = "/openv2/OpenUserGroupApi.findByIdAccessable"; // 客户组详情授权
    public static final String EWEI_CLIENTGROUP_BATCH_UPDATE = "/openv2/OpenUserGroupApi.batchUpdateUserGroup"; // 客户组编辑删除
    public static final String EWEI_SEARCH_CLIENTGROUP_LIST = "/api/v1/user_groups/search.json"; // 客户组列表
    public static final String EWEI_CLIENT_MERGE = "/api/v1/customers/merge.json"; // 合并客户
    public static final String EWEI_QUICK_REPLY_LIST = "/openv2/OpenQuickReplyApi.list"; // 获取快捷回复列表
    public static final String EWEI_TICKET_TEMPLATE_LIST = "/openv2/OpenTicketTemplateApi.list"; // 获取工单模板列表
    /**
     * Both reply variants here are methods of OpenTicketCommentApi, unlike the REST ticket_comment
     * paths above.
     */
    public static final String EWEI_TICKET_REPLY_AS_SOLUTION = "/openv2/OpenTicketCommentApi.saveTicketCommentAsSolution"; // 保存工单回复为解决方案
    public static final String EWEI_TICKET_REPLY_ASSET = "/openv2/OpenTicketCommentApi.saveTicketComment"; // 回复附件到资产&资产修改日志
    public static final String EWEI_CUSTOMERS_BY_IDS = "/api/v1/customers/by_ids.json"; // 批量查用户
    public static final String EWEI_CLIENT_COORDINATION_LIST = "/api/v1/customers/coordination_group/{userId}.json"; // 客户关系网络
    public static final String EWEI_ARTICLE_DETAIL = "/api/v1/articles/{articleId}.json"; // 获取知识文章详情
    public static final String EWEI_ARTICLE_LIST = "/api/v1/articles/multi_condition.json"; // 获取知识文章列表

    // 报表
    public static final String EWEI_PIE_CHART = "/api/ticket_state_pie_chart.json"; // 工单状态饼图
    public static final String EWEI_REPOORT_CHAT_REQUEST_TIME = "/openv2/OpenReportApi.countChatRequestTimeDistribution"; // 聊天请求时间
    public static final String EWEI_REPOORT_CHAT_COUNT = "/openv2/OpenChatReportApi.chatCountReport"; // 聊天总数对比
    public static final String EWEI_REPOORT_CHAT_SERVICE_CATALOG = "/openv2/OpenChatReportApi.serviceCatalogStatistics"; // 聊天服务目录统计
    public static final String EWEI_REPOORT_CHAT_VIA_COUNT = "/openv2/OpenReportApi.countChatVia"; // 聊天来源统计
    public static final String EWEI_REPOORT_CHAT_QUALITY = "/openv2/OpenReportApi.countChatQualityForApp"; //聊天质量
    public static final String EWEI_REPOORT_CHAT_SOLVED = "/openv2/OpenReportApi.countChatSlaSolvedDistribution"; // 聊天解决时间
    public static final String EWEI_REPOORT_CHAT_RESPONSE = "/openv2/OpenReportApi.countChatResponseDistribution"; // 聊天时长
    public static final String EWEI_REPOORT_TICKET_VIA_COUNT = "/openv2/OpenReportApi.countTicketVia"; // 工单来源
    public static final String EWEI_REPOORT_TICKET_SERVICE_CATALOG = "/openv2/OpenTicketReportApi.serviceCatalogStatistics"; // 工单服务目录
    public static final String EWEI_REPOORT_TICKET_PRIORITY_COUNT = "/openv2/OpenTicketReportApi.priorityStatistics"; // 工单优先级统计
    public static final String EWEI_REPOORT_TICKET_SLA_SOLVED_COUNT = "/openv2/OpenReportApi.countTicketSlaSolvedDistribution"; // SLA解决时间
    public static final String EWEI_REPOORT_TICKET_REQUEST_TIME = "/openv2/OpenReportApi.countTicketRequestTimeDistribution"; // 工单请求时间
    public static final String EWEI_REPOORT_TICKET_SLA_RESPONSE_COUNT = "/openv2/OpenReportApi.countTicketSlaResponseDistribution"; // 工单反馈时间不在SLA
    public static final String EWEI_REPOORT_TICKET_QUALITY_COUNT = "/openv2/OpenReportApi.countTicketQualityForApp"; // 工单质量
    public static final String EWEI_REPOORT_TICKET_TYPE_COUNT = "/openv2/OpenReportApi.countTicketType"; //工单类型统计
    public static final String EWEI_REPOORT_CLIENT_EVALUATE_APP = "/openv2/OpenReportApi.countTicketByEvaluateForApp"; // 客户评价
    public static final String EWEI_REPOORT_TICKET_SLA_STATISTICS = "/openv2/OpenTicketReportApi.slaStatistics"; // SLA统计
    public static final String EWEI_REPOORT_USERGROUP_COUNT = "/openv2/OpenReportApi.countTicketByUserGroupForApp"; //客户组排名
    public static final String EWEI_REPOORT_REQUESTER_COUNT = "/openv2/OpenReportApi.countTicketByRequesterForApp"; //客户排名
    /**
     * Lists the saved search conditions through its own OpenReportFilterCondirionApi class.
     */
    public static final String EWEI_REPOORT_FILTER_CONDIRION = "/openv2/OpenReportFilterCondirionApi.list"; //搜索条件
    public static final String EWEI_REPOORT_TICKET_NUMBER_COUNT = "/openv2/OpenReportApi.countTicketNumber"; //工单及聊天数量
    /**
     * The engineer workload and efficiency rankings are two methods of OpenPerformanceApi, and the
     * service-desk efficiency ranking below is a third.
     */
    public static final String EWEI_REPOORT_ENGINEER_PROCESSPERFORMANCE = "/openv2/OpenPerformanceApi.listEngineerProcessPerformanceStatistics"; //客服工作量排名
    public static final String EWEI_REPOORT_ENGINEER_PERFORMANCESTATISTICS = "/openv2/OpenPerformanceApi.listEngineerResponsePerformanceStatistics"; //客服工作效率排名
    public static final String EWEI_REPOORT_GROUP_INCREASING_TENDENCY = "/openv2/OpenReportApi.countIncreasingTendency"; //客户组日增长率
    public static final String EWEI_REPOORT_SERVICEDESK_PERFORMANCESTATISTICS = "/openv2/OpenPerformanceApi.listServiceDeskPerformanceStatistics"; //服务台工作效率排名


    // 配置
    public static final String EWEI_NOTICE_CONFIG = "/api/user_notice_config.json";
    /**
     * The class in this openv2 path has no 'Open' prefix, unlike most openv2 classes here.
     */
    public static final String EWEI_TICKET_BATCH_LOG = "/openv2/OperationLogApi.saveOperationLog";


    //资产
    public static final String ASSET_HOME_WAIT = "/api/combineViews/tickets.json"; //获取待处理工单列表
    /**
     * The asset calls sit under /api/ with no /openv2 or /v1 segment, so they cannot share a
     * prefix with the ticket paths.
     */
    public static final String ASSET_LOGIN_FOR_APP = "/api/UserApi.loginForApp";   //登录切换企业
    public static final String ASSET_CREATE_TICKET = "/api/TicketApi.createTicket"; //新建工单
    public static final String ASSET_LIST_MAINTENANCE = "/api/AssetMaintenanceLogApi.list";  //维护日志列表
    public static final String ASSET_LIST_ATTACHMENT = "/api/AttachmentApi.listAttachMentsByAssetId";  //获取资产附件
    public static final String ASSET_GET_ATTACHMENT_QINIUURL = "/api/AttachmentApi.getQiniuUrl";  //获取资资产  附件
    public static final String ASSET_SAVE_MAINTENANCE = "/api/AssetMaintenanceLogApi.save";  //保存维护记录
    public static final String ASSET_CUSTOMFORM_BY_TYPE = "/api/AssetCustomFormApi.findByAssetType";  //根据资产类型获取自定义表单屬性
    public static final String ASSET_LIST_RELATED_TICKET = "/api/AssetApi.listAssetRelatedTickets";  //获取相关工单
    public static final String ASSET_SYSTEM_CUSTOMFIELDS = "/api/CustomFieldApi.listAllSystemCustomFields";  //获取系统自定义字段
    public static final String ASSET_DETAIL_INFO = "/api/AssetApi.findByUuid"; //获取资产详情
    /**
     * Uses the same AssetApi class as ASSET_DETAIL_INFO with a different method.
     */
    public static final String ASSET_DETAIL_INFO_NAME_NO = "/api/AssetApi.findNameAndNoByUuid";
    public static final String ASSET_UPDATE_ASSET_DETAIL = "/api/AssetApi.update";//更新资产信息
    public static final String ASSET_RELATE_DELETE_TICKET = "/api/AssetApi.deleteRelatedTicket"; //删除关联工单
    public static final String ASSET_RELATE_TICKET = "/api/AssetApi.relateTicket";  //关联工单
    public static final String ASSET_UPDATE_OPERATE = "/api/AssetLogApi.save"; //记录操作日志
    public static final String ASSET_GET_ASSET_CATALOG = "/api/AssetCatalogApi.list"; //获取资产目录树


    /**
     * Tickets are looked up by key through TicketApi, not AssetApi, even though the constant is
     * declared with the asset group.
     */
    public static final String ASSET_LIST_RELATED_TICKET_BYKEY = "/api/TicketApi.listTicketsByKey";  //验证工单
    public static final String ASSET_LOG_BY_ASSETID = "/api/AssetLogApi.listByAssetId";  //获取资产操作日志
    public static final String ASSET_SAVE_TICKET = "/api/AssetApi.createAndRelateTicket";  //创建并关联
    public static final String ASSET_SAVE_TICKETCOMMENT = "/api/TicketApi.saveTicketComment";  //保存评论


    /**
     * An openv2 call in the OpenTopicApi class.
     */
    public static final String KNOWLEDGE_LIST = "/openv2/OpenTopicApi.knowledgeList"; //主题帖子列表


    /**
     * The connection paths nest under /provider/{providerId}. This bare one is the no-push case
     * per its comment, and each longer one adds a second placeholder: providerId 3 and ticketId 9
     * give /provider/3/ticket/9.
     */
    public static final String EWEI_CONNECTIONS_PROVIDER = "/provider/{providerId}";    //不推送
    public static final String EWEI_CONNECTIONS_TICKET = "/provider/{providerId}/ticket/{ticketId}"; //推送工单
    public static final String EWEI_CONNECTIONS_CHAT = "/provider/{providerId}/chat/{chatId}"; //推送聊天
    /**
     * The placeholder is spelled {servicedeskId} with a lowercase d.
     */
    public static final String EWEI_CONNECTIONS_SERVICEDESK = "/provider/{providerId}/serviceDesk/{servicedeskId}";    //推送服务台


    //版本更新
    public static final String EWEI_ANDROID_APP_NEWEST_VERSION = "/android_app_latest_release"; //获取最新的安卓版本(不增量升级)
    public static final String EWEI_ANDROID_APP_LATEST_PATCH = "/android_app_latest_patch";  //获取最新的补丁包


    /**
     * The three evaluation-related constants below point at three different openv2 classes, so
     * they do not share a class prefix.
     */
    public static final String EWEI_V2_EVALUATE_CONFIG = "/openv2/OpenHelpCenterTicketApi.findTicketEvaluateConfig"; //config
    public static final String EWEI_V2_TICKET_EVALUATE = "/openv2/OpenTicketEvaluateApi.ticketEvaluate"; //evaluate
    public static final String EWEI_V2_EVALUATE_REVIEW = "/openv2/OpenTicketApi.reviewTicketPass";      // review

    public static final String EWEI_MERGE_TICKET = "/openv2/OpenTicketApi.merge";// merge ticket

    /**
     * The delete path has no .json suffix, while the list path below has one.
     */
    public static final String EWEI_LONG_CONNECTIONS_DELETE = "/api/v1/long_connections/delete"; // delete long connections
    public static final String EWEI_LONG_CONNECTIONS = "/api/v1/long_connections.json"; // open long connections list


    public static final String EWEI_PROVIDER_SMS_INFO = "/openv2/OpenProviderApi.providerSmsInfo"; //企业短信信息
    public static final String EWEI_PROVIDER_LICENSE = "/openv2/OpenProviderApi.providerLicenseCheck";    //获取企业授权服务信息


    /**
     * Taking a chat from the pre-queue is a REST path with no placeholder.
     */
    public static final String EWEI_CHAT_FROM_PRE_CHATLIST = "/api/v1/get_chat_from_pre_chatlist.json";    //从前置队列中获取聊天
    public static final String EWEI_CHAT_GET_TIP_NUM = "/openv2/ChatLogApi.countNewMessage"; // 新的客户信息量
    /**
     * The waiting and monitoring queues are REST paths, while the participated-chat list is an
     * openv2 call.
     */
    public static final String EWEI_CHAT_WAIT = "/api/v1/chats/waiting_chat.json";         //等待队列

    public static final String EWEI_CHAT_MONITOR_LIST = "/api/v1/chats/other_people.json";    //监控队列
    public static final String EWEI_CHAT_MY_LIST = "/openv2/OpenWebChatApi.participatedChats";        //我参加的聊天
    public static final String EWEI_CHAT_GET_APP_ONLINE = "/openv2/OpenUserOnlineApi.findByLoginChannelAndUserId";            //查询用户在线状态
    /**
     * The batch counterpart of EWEI_CHAT_GET_APP_ONLINE; both are OpenUserOnlineApi methods with
     * no id in the path.
     */
    public static final String EWEI_USER_ONLINE_BY_IDS = "/openv2/OpenUserOnlineApi.listByUserIds"; // 批量查询用户在线状态
    /**
     * Uses {engineerId}, like EWEI_ENGINEER_TICKET_LIST, rather than {engrId}.
     */
    public static final String EWEI_CHAT_CONCURRENT_NUMBER = "/api/v1/engineer/{engineerId}/concurrent_chat_number.json";     //获取某客服当前聊天数
    public static final String EWEI_CHAT_LOG_DELETE_BY_UID = "/openv2/ChatLogApi.deleteByUid"; // 删除聊天记录

    public static final String EWEI_CHAT_DETAIL = "/openv2/OpenWebChatApi.getChatById";            //获取聊天详情
    /**
     * Ends with '?', so a query string is appended without its own leading '?': appending a=1
     * gives /api/v1/ticket_comment/attachments.json?a=1.
     */
    public static final String EWEI_DL_TICKET_ATTACHMENT_FILE = "/api/v1/ticket_comment/attachments.json?"; // 获取评论图片 下载
    /**
     * {contentUrl} here is a path segment, so a value containing '/' would add extra segments
     * unless it is encoded.
     */
    public static final String EWEI_DL_ATTACHMENT_FILE = "/api/v1/attachments/{contentUrl}.json"; // 获取图片

    public static final String EWEI_CHAT_CONFIG = "/openv2/OpenChatConfigApi.getChatConfig"; // 获取聊天配置
    public static final String EWEI_CHAT_LOG_LIST = "/openv2/ChatLogApi.listChatLog"; //聊天记录
    public static final String EWEI_CHAT_REPLY_UL = "/openv2/TalkApi.sendChatMessage"; // 发送聊天记录

    /**
     * The chat action paths with {chatId} in this group share /api/v1/chats/{chatId}/ and name the
     * action in the last segment.
     */
    public static final String EWEI_CHAT_ACCEPT = "/api/v1/chats/{chatId}/accept.json"; // 接入聊天

    public static final String EWEI_CHAT_DO_TOPPING = "/openv2/OpenWebChatApi.doTopping"; //聊天置顶

    public static final String EWEI_CHAT_PARTICIPANT_LIST = "/api/v1/chats/{chatId}/chat_participants.json"; //获取参与客服列表
    /**
     * Already carries '?onlyOnline=true', so further parameters must be joined with '&'.
     */
    public static final String EWEI_CHAT_ONLINE_ENGINEER_LIST = "/api/v1/user_online/user_online_status.json?onlyOnline=true"; //获取在线客服列表
    public static final String EWEI_CHAT_INVITE = "/api/v1/chats/{chatId}/invite.json"; // 邀请客服加入
    public static final String EWEI_CHAT_FORCE_JOIN = "/api/v1/chats/{chatId}/force_join_chat.json"; //强制接入
    /**
     * Invitations and transfers each have separate accept and reject paths, and the force variants
     * are separate paths as well.
     */
    public static final String EWEI_CHAT_ACCEPT_INVITE = "/api/v1/chats/{chatId}/accept_invite.json"; //接受邀请
    public static final String EWEI_CHAT_TRANSFER = "/api/v1/chats/{chatId}/transfer.json"; //转接聊天
    public static final String EWEI_CHAT_FORCE_TRANSFER = "/api/v1/chats/{chatId}/force_transfer.json"; //强制转接
    public static final String EWEI_CHAT_REJECT_INVITE = "/api/v1/chats/{chatId}/reject_invite.json"; //拒绝邀请
    public static final String EWEI_CHAT_ACCEPT_WARNING = "/api/v1/chats/{chatId}/accept_warning.json"; //警告邀请
    public static final String EWEI_CHAT_REJECT_TRANSFER = "/api/v1/chats/{chatId}/reject_transfer.json"; //拒绝转接
    public static final String EWEI_CHAT_ACCEPT_TRANSFER = "/api/v1/chats/{chatId}/accept_transfer.json"; //接受转接
    /**
     * Closing a chat, changing its service catalog and changing online status are openv2 calls
     * with no {chatId} placeholder, unlike the REST chat actions around them.
     */
    public static final String EWEI_CHAT_FINISH = "/openv2/OpenWebChatApi.closeChat"; //聊天结束
    public static final String EWEI_CHAT_UPDATE_SERVICECATALOG = "/openv2/OpenWebChatApi.updateServiceCatalog"; //聊天服务目录
    public static final String EWEI_CHAT_UPDATE_APP_ONLINE = "/openv2/OpenUserOnlineApi.updateAppOnline"; //更改在线状态
    public static final String EWEI_CHAT_ASSIGN = "/api/v1/chats/{chatId}/assign_chat.json"; //聊天分给当前用户
    public static final String EWEI_CHAT_TAG_UPDATE_RELATION = "/openv2/OpenWebChatApi.updateChatTagsRelation"; //聊天标签更新
    public static final String EWEI_CHAT_TO_TICKET = "/openv2/OpenWebChatApi.chatToTicket"; //聊天转工单
    public static final String EWEI_CHAT_NOTIFICATION = "/api/v1/chats/notification.json"; //聊天消息推送
    public static final String EWEI_CHAT_ONLINE = "/api/v1/user_online/chat_online.json"; //在线用户
    /**
     * Listing workflow templates and fetching one by id are two methods of the same openv2 class,
     * with no id in either path.
     */
    public static final String EWEI_WORKFLOW_LIST = "/openv2/OpenActivitiWorkflowTemplateApi.listWorkflowTemplate";
    public static final String EWEI_WORKFLOW_DETAIL = "/openv2/OpenActivitiWorkflowTemplateApi.getById";
    public static final String EWEI_COMMUNITY_DYNAMIC_LIST = "/api/v1/question_dynamic_log.json"; //社区动态列表
    public static final String EWEI_COMPLETED_PROVIDER_INFO = "/openv2/OpenProviderApi.completedProviderInfo"; // 完善企业信息
    public static final String EWEI_USER_SIMPLE_LIST = "/api/v1/users/engineer_customer_simple.json"; // 简化的用户列表
    /**
     * An openv2 call in the OpenAppStoreApi class with no placeholder.
     */
    public static final String EWEI_CONFIG_ASSET_DOMAIN = "/openv2/OpenAppStoreApi.getEweiVeHost";

    /**
     * Has no .json suffix, unlike most other /api/v1 provider paths.
     */
    public static final String EWEI_PROVIDER_OEM_CONFIG = "/api/v1/provider/oem_config";
}
