/*
 * Part of the replacement of the helpdesk server (stubs/server): the data it starts with, one company
 * and one engineer account (login from the settings), with what a new company has from the start: its
 * role with the permissions the app checks, a default service desk, the OEM setting (off), the SMS
 * quota (on, 100), the ticket views and the engineer's view order, and the ticket system field
 * "priority". No tickets, articles, knowledge categories or customers. A registered company starts
 * the same way (company()).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each record goes through Store.add, whose returned object carries the id that later records
 * refer to. So the provider is added first, and the role, desk and user are added before the
 * engineer that points at them. The engineer's default desk is deskRef itself, while its
 * serviceDesks array holds a deep copy. The fourteen views are added with position equal to their
 * index, and their ids are joined by commas in that order to form the creator's view sequence,
 * with a divider of 6. The priority field keeps its options as a JSON string rather than an array.
 */
final class Seed {
    /** The permission names the app checks (application/EweiPermission); none for assets. */
    static final String[] PERMISSIONS = {
            "chat_reception", "chat_transfer", "chat_force_transfer", "chat_invite", "chat_shows_busy",
            "chat_call_out", "ticket_chat_assign", "chat_create", "chat_delete", "chat_list", "role_manage",
            "engieer_create", "engieer_delete", "engieer_update", "engineer_import", "engineer_export",
            "ticket_force_handle", "ticket_force_join_chat", "ticket_operate_log", "ticket_create",
            "ticket_delete", "ticket_update", "ticket_merge", "ticket_delete_merge", "ticket_export",
            "ticket_suspended_manage", "ticket_deleted_manage", "ticket_public_quick_reply",
            "ticket_public_workflow", "ticket_performance_statistics", "ticket_distributed_statistics",
            "ticket_private_reply", "ticket_public_reply", "ticket_reply_pending", "ticket_reply_solved",
            "ticket_print", "ticket_public_template", "ticket_review", "ticket_view_manage", "ticket_reply",
            "customer_setting_customfield", "customer_setting_customfield_url_secret", "customer_import",
            "customer_export", "customer_merge", "customer_delete_merge", "customer_view_manage",
            "customer_blacklist_manage", "customer_group_create", "customer_group_update",
            "customer_group_delete", "customer_group_setting_customfield", "customer_create",
            "customer_update", "customer_delete", "customer_analyze_statistics", "batch_ticket_create",
            "system_setting_logo", "system_setting_tags", "system_setting_my_account", "system_setting_email",
            "system_setting_webhook", "system_setting_domain", "system_setting_company_account",
            "system_setting_app_market", "system_setting_helpcenter_access_control",
            "system_setting_ticket_evaluate", "system_setting_operation_log", "system_setting_helpcenter_sso",
            "system_setting_oem", "system_setting_helpcenter_custom", "system_setting_helpcenter_friend_provider",
            "ticket_setting_via", "ticket_setting_customfield", "ticket_setting_work_time",
            "ticket_setting_business_rules", "ticket_setting_ticket_trigger", "ticket_setting_automation",
            "ticket_setting_service_catalog", "service_desk_create", "service_desk_update",
            "service_desk_delete", "statistics_ticket_statistics", "statistics_chat_statistics",
            "statistics_engineer_performance", "custom_statistics_report", "statistics_customer_statistics",
            "statistics_export"};

    private Seed() {
    }

    static void company(HelpdeskServer server) {
        company(server, server.setting("helpdesk.server.company"), server.setting("helpdesk.server.email"), null,
                server.setting("helpdesk.server.password"), "Engineer");
    }

    /** A new company whose creator is an engineer with that e-mail or mobile number and password. */
    static JsonObject company(HelpdeskServer server, String name, String email, String mobile, String password,
            String engineerName) {
        Store s = server.store;
        String now = Json.now();
        JsonObject provider = s.add("providers", Json.obj("name", name,
                "phone", "", "contactName", "", "contactPhone", "", "subDomain", null, "aloneDomain", null,
                "valid", true, "independent", false, "logo", null, "createdAt", now, "updatedAt", now));
        int pid = provider.get("id").getAsInt();
        s.add("sms_accounts", Json.obj("providerId", pid, "isOpenSmsNotify", true, "totalSmsCount", 100,
                "availableSmsCount", 100));
        s.add("oem_configs", Json.obj("providerId", pid, "open", false, "productName", null,
                "hideCopyright", false, "photo", null));
        JsonObject role = s.add("roles", Json.obj("name", "管理员", "nameKey", "ROLE_ADMIN", "type", "engineer",
                "valid", true, "createdAt", now, "providerId", pid, "permissions", Json.arr(Arrays.asList(PERMISSIONS))));
        JsonObject desk = s.add("service_desks", Json.obj("name", "DEFAULT_SERVICE_DESK_NAME", "isDefault", true,
                "deleted", false, "createdAt", now, "updatedAt", now, "provider", Json.obj("id", pid)));
        JsonObject deskRef = Json.obj("id", desk.get("id"), "name", desk.get("name"));
        JsonObject user = s.add("users", Json.obj("type", "engineer", "name", engineerName, "nickname", engineerName,
                "email", email, "mobilePhone", mobile, "password", password, "emailExamined", email != null,
                "mobilePhoneExamined", mobile != null, "verified", true, "valid", true, "deleted", false, "signature", "",
                "photo", null, "createdAt", now, "updatedAt", now, "providerId", pid));
        JsonArray desks = new JsonArray();
        desks.add(deskRef.deepCopy());
        s.add("engineers", Json.obj("user", Json.obj("id", user.get("id")), "nickname", engineerName,
                "isCreator", true, "role", Json.obj("id", role.get("id")), "defaultServiceDesk", deskRef,
                "serviceDesks", desks, "provider", Json.obj("id", pid), "axisX", null, "axisY", null,
                "createdAt", now, "updatedAt", now));
        ticketViews(s, pid, user.get("id").getAsInt());
        s.add("custom_fields", Json.obj("scope", "ticket", "title", "优先级", "type", "options",
                "systemFieldKey", "priority", "sysCustomForm", true, "active", true, "required", false,
                "requiredWhenCreateTicket", false, "requiredWhenSolvedTicket", false, "defaultValue", "normal",
                "customFieldOptions", "[{\"name\":\"低\",\"value\":\"low\"},{\"name\":\"普通\",\"value\":\"normal\"},"
                        + "{\"name\":\"高\",\"value\":\"high\"},{\"name\":\"紧急\",\"value\":\"urgent\"}]",
                "orderKey", 1, "providerId", pid, "createdAt", now, "updatedAt", now));
        return provider;
    }

    /**
     * The standard views of a company. Each view's "conditions" say which stored tickets it lists
     * (TicketApi.matches): statusIn, and "me"/"mine" for the engineer, the creator, a cc, a subscriber
     * or the engineer's service desks; "combine" marks the views of the home page's pending list.
     */
    private static void ticketViews(Store s, int pid, int userId) {
        String[] open = {"new", "assigned", "open", "pending"};
        Object[][] views = {
                {"VIEW_TITLE_TICKET_MY", Json.obj("engineer", "me", "statusIn", list("open", "pending")), true},
                {"VIEW_TITLE_TICKET_ASSIGNED_MY", Json.obj("engineer", "me", "statusIn", list("assigned")), true},
                {"VIEW_TITLE_TICKET_NEW", Json.obj("serviceDesk", "mine", "statusIn", list("new")), true},
                {"VIEW_TITLE_TICKET_MY_GROUP", Json.obj("serviceDesk", "mine", "statusIn", list(open)), false},
                {"VIEW_TITLE_TICKET_SUBSCRIPTION", Json.obj("subscriber", "me"), false},
                {"VIEW_TITLE_TICKET_CC", Json.obj("cc", "me"), false},
                {"VIEW_TITLE_TICKET_MY_CREATE", Json.obj("user", "me"), false},
                {"VIEW_TITLE_TICKET_ALL", Json.obj(), false},
                {"VIEW_TITLE_TICKET_OPEN", Json.obj("statusIn", list("open")), false},
                {"VIEW_TITLE_TICKET_PENDING", Json.obj("statusIn", list("pending")), false},
                {"VIEW_TITLE_TICKET_SOLVED", Json.obj("statusIn", list("solved")), false},
                {"VIEW_TITLE_TICKET_CLOSED", Json.obj("statusIn", list("closed")), false},
                {"VIEW_TITLE_TICKET_SUSPENDED", Json.obj("statusIn", list("suspended")), false},
                {"VIEW_TITLE_TICKET_DELETED", Json.obj("statusIn", list("deleted")), false}};
        List<String> ids = new ArrayList<>();
        String now = Json.now();
        for (int i = 0; i < views.length; i++) {
            JsonObject v = s.add("ticket_views", Json.obj("title", views[i][0], "type", "system", "active", true,
                    "position", (double) i, "providerId", pid, "conditions", views[i][1], "combine", views[i][2],
                    "createdAt", now, "updatedAt", now));
            ids.add(v.get("id").getAsString());
        }
        // the engineer's order of the views; the first dividerPosition ones show their counts
        s.add("view_sequences", Json.obj("userId", userId, "sequence", String.join(",", ids), "dividerPosition", 6));
    }

    private static JsonArray list(String... items) {
        return Json.arr(Arrays.asList(items));
    }
}
