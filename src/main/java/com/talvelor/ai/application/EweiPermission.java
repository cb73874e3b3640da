/*
 * Holds the signed-in engineer's permission list in a static field, backed by a JSON file cache
 * and refreshed through ConfigService. The string constants are the keys matched against that
 * list. setPermission writes to memory and cache. getPermission returns the held list and starts a
 * background refresh, or else loads from the cache. isHasPermission(String) loads the cache if
 * needed and, when still empty, requests from the server and answers false for that call. A
 * separate timestamp in shared preferences, written by setPermissionTime, limits isHasPermission()
 * to 12 hours after that write.
 */
package com.talvelor.ai.application;

import android.text.TextUtils;

import com.talvelor.ai.entity.Permission;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.CacheUtils;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.GsonUtils;

import java.util.Iterator;

public class EweiPermission {

    /**
     * File path and name under which CacheUtils stores the JSON-serialised Permission.
     */
    private static final String PERMISSION_CACHE_PATH = "/yulu_permission";
    private static final String PERMISSION_CACHE_NAME = "YuluPermission";

    /**
     * Key values are compared with String.equals against server-supplied entries, so each must
     * match character for character.
     */
    public static final String CHAT_RECEPTION = "chat_reception";
    public static final String CHAT_TRANSFER = "chat_transfer";
    public static final String CHAT_FORCE_TRANSFER = "chat_force_transfer";
    public static final String CHAT_INVITE = "chat_invite";
    public static final String CHAT_SHOWS_BUSY = "chat_shows_busy";
    public static final String CHAT_CALL_OUT = "chat_call_out";
    public static final String TICKET_CHAT_ASSIGN = "ticket_chat_assign";
    public static final String CHAT_CREATE = "chat_create";
    public static final String CHAT_DELETE = "chat_delete";
    public static final String CHAT_LIST = "chat_list";

    public static final String ROLE_MANAGE = "role_manage";

    /**
     * These values are matched literally, so their spelling must stay as written.
     */
    public static final String ENGIEER_CREATE = "engieer_create";
    public static final String ENGIEER_DELETE = "engieer_delete";
    public static final String ENGIEER_UPDATE = "engieer_update";
    public static final String ENGINEER_IMPORT = "engineer_import";
    public static final String ENGINEER_EXPORT = "engineer_export";

    public static final String TICKET_FORCE_HANDLE = "ticket_force_handle";
    public static final String TICKET_FORCE_JOIN_CHAT = "ticket_force_join_chat";
    public static final String TICKET_OPERATE_LOG = "ticket_operate_log";

    public static final String TICKET_CREATE = "ticket_create";
    public static final String TICKET_DELETE = "ticket_delete";
    public static final String TICKET_UPDATE = "ticket_update";
    public static final String TICKET_MERGE = "ticket_merge";
    public static final String TICKET_DELETE_MERGE = "ticket_delete_merge";
    public static final String TICKET_EXPORT = "ticket_export";

    public static final String TICKET_SUSPENDED_MANAGE = "ticket_suspended_manage";
    public static final String TICKET_DELETED_MANAGE = "ticket_deleted_manage";

    public static final String TICKET_PUBLIC_QUICK_REPLY = "ticket_public_quick_reply";
    public static final String TICKET_PUBLIC_WORKFLOW = "ticket_public_workflow";
    public static final String TICKET_PERFORMANCE_STATISTICS = "ticket_performance_statistics";
    public static final String TICKET_DISTRIBUTED_STATISTICS = "ticket_distributed_statistics";

    public static final String TICKET_PRIVATE_REPLY = "ticket_private_reply";
    public static final String TICKET_PUBLIC_REPLY = "ticket_public_reply";
    public static final String TICKET_REPLY_PENDING = "ticket_reply_pending";
    public static final String TICKET_REPLY_SOLVED = "ticket_reply_solved";
    public static final String TICKET_PRINT = "ticket_print";

    public static final String TICKET_PUBLIC_TEMPLATE = "ticket_public_template";

    public static final String TICKET_REVIEW = "ticket_review";

    public static final String TICKET_VIEW_MANAGE = "ticket_view_manage";

    public static final String TICKET_REPLY = "ticket_reply";

    public static final String CUSTOMER_SETTING_CUSTOMFIELD = "customer_setting_customfield";
    public static final String CUSTOMER_SETTING_CUSTOMFIELD_URL_SECRET =
            "customer_setting_customfield_url_secret";
    public static final String CUSTOMER_IMPORT = "customer_import";
    public static final String CUSTOMER_EXPORT = "customer_export";

    public static final String CUSTOMER_MERGE = "customer_merge";
    public static final String CUSTOMER_DELETE_MERGE = "customer_delete_merge";
    public static final String CUSTOMER_VIEW_MANAGE = "customer_view_manage";
    public static final String CUSTOMER_BLACKLIST_MANAGE = "customer_blacklist_manage";
    public static final String CUSTOMER_GROUP_CREATE = "customer_group_create";
    public static final String CUSTOMER_GROUP_UPDATE = "customer_group_update";
    public static final String CUSTOMER_GROUP_DELETE = "customer_group_delete";
    public static final String CUSTOMER_GROUP_SETTING_CUSTOMFIELD = "customer_group_setting_customfield";
    public static final String CUSTOMER_CREATE = "customer_create";
    public static final String CUSTOMER_UPDATE = "customer_update";
    public static final String CUSTOMER_DELETE = "customer_delete";

    public static final String CUSTOMER_ANALYZE_STATISTICS = "customer_analyze_statistics";

    /**
     * The value differs from the constant's name; lookups use the value "batch_ticket_create".
     */
    public static final String TICKET_BATCH_CREATE = "batch_ticket_create";

    public static final String SYSTEM_SETTING_LOGO = "system_setting_logo";
    public static final String SYSTEM_SETTING_TAGS = "system_setting_tags";
    public static final String SYSTEM_SETTING_MY_ACCOUNT = "system_setting_my_account";
    public static final String SYSTEM_SETTING_EMAIL = "system_setting_email";
    public static final String SYSTEM_SETTING_WEBHOOK = "system_setting_webhook";
    public static final String SYSTEM_SETTING_DOMAIN = "system_setting_domain";
    public static final String SYSTEM_SETTING_COMPANY_ACCOUNT = "system_setting_company_account";
    public static final String SYSTEM_SETTING_APP_MARKET = "system_setting_app_market";
    public static final String SYSTEM_SETTING_HELPCENTER_ACCESS_CONTROL =
            "system_setting_helpcenter_access_control";
    public static final String SYSTEM_SETTING_TICKET_EVALUATE = "system_setting_ticket_evaluate";

    public static final String SYSTEM_SETTING_OPERATION_LOG = "system_setting_operation_log";
    public static final String SYSTEM_SETTING_HELPCENTER_SSO = "system_setting_helpcenter_sso";
    public static final String SYSTEM_SETTING_OEM = "system_setting_oem";
    public static final String SYSTEM_SETTING_HELPCENTER_CUSTOM = "system_setting_helpcenter_custom";
    public static final String SYSTEM_SETTING_HELPCENTER_FRIEND_PROVIDER =
            "system_setting_helpcenter_friend_provider";
    public static final String TICKET_SETTING_VIA = "ticket_setting_via";


    public static final String TICKET_SETTING_CUSTOMFIELD = "ticket_setting_customfield";
    public static final String TICKET_SETTING_WORK_TIME = "ticket_setting_work_time";
    public static final String TICKET_SETTING_BUSINESS_RULES = "ticket_setting_business_rules";
    public static final String TICKET_SETTING_TICKET_TRIGGER = "ticket_setting_ticket_trigger";
    public static final String TICKET_SETTING_AUTOMATION = "ticket_setting_automation";
    public static final String TICKET_SETTING_SERVICE_CATALOG = "ticket_setting_service_catalog";

    public static final String SERVICE_DESK_CREATE = "service_desk_create";
    public static final String SERVICE_DESK_UPDATE = "service_desk_update";
    public static final String SERVICE_DESK_DELETE = "service_desk_delete";

    public static final String STATISTICS_TICKET_STATISTICS = "statistics_ticket_statistics";
    public static final String STATISTICS_CHAT_STATISTICS = "statistics_chat_statistics";
    public static final String STATISTICS_ENGINEER_PERFORMANCE = "statistics_engineer_performance";
    public static final String CUSTOM_STATISTICS_REPORT = "custom_statistics_report";
    public static final String STATISTICS_CUSTOMER_STATISTICS = "statistics_customer_statistics";

    public static final String STATISTICS_EXPORT = "statistics_export";

    /**
     * The cached permission is valid for twelve hours: 12 * 60 * 60 * 1000 = 43,200,000
     * milliseconds, compared with the age from DateUtils.compareMillisForNow.
     */
    private static final int MAX_PERMISSION_TIME = 12 * 60 * 60 * 1000;

    /**
     * In-memory copy; a null object, a null list and an empty list all count as not loaded.
     */
    private static Permission eweiPermission;

    public static void setPermission(Permission permission) {
        eweiPermission = permission;
        // Writing through to the cache lets a later cold start recover the list without a request.
        CacheUtils.writeToCache(GsonUtils.toJson(permission), PERMISSION_CACHE_NAME, PERMISSION_CACHE_PATH);
    }

    public static boolean isHasPermission() {
        // Both conditions must hold: a non-null permission, possibly read from cache, and a
        // timestamp under 12 hours old; calling getPermission here can also start a network
        // refresh.
        return getPermission() != null && checkTime();
    }

    public static Permission getPermission() {
        // With a non-empty list held, it is returned at once and each call also fires an
        // asynchronous refresh whose result replaces it later.
        if (eweiPermission != null && eweiPermission.permission != null && eweiPermission
                .permission.size() != 0) {
            // already loaded: refresh from the server in the background
            ConfigService.getInstance().getUserPermissions(true,
                    EweiDeskInfo.getEngineerID(), new EweiCallBack.RequestListener<Permission>() {
                        @Override
                        public void requestInfo(Permission result, boolean isdateout, boolean issuccess) {
                            // Only a non-empty result replaces the stored list, so a failed or
                            // empty response keeps the previous permissions.
                            if (result != null && result.permission != null && !result.permission.isEmpty()) {
                                setPermission(result);
                                eweiPermission = result;
                            }
                        }
                    });
        } else {
            // With nothing held, only the cache is read and no request is made; if the cache is
            // empty the previous value is returned.
            String cache = CacheUtils.getCache(PERMISSION_CACHE_NAME, PERMISSION_CACHE_PATH);
            if (!TextUtils.isEmpty(cache)) {
                eweiPermission = GsonUtils.parsingHttpToT(cache, Permission.class);
            }
        }
        return eweiPermission;
    }

    /**
     * Stores the current time under the key "EweiPermission"; setPermission does not call this, so
     * the 12-hour window starts only when callers do.
     */
    public static void setPermissionTime() {
        EweiDeskInfo.getmSharedPrefs().setParam(EweiPermission.class.getSimpleName(),
                DateUtils.getNow());
    }

    public static String getPermissionTime() {
        // Returns an empty string when no time was ever saved, which checkTime treats as stale.
        return (String) EweiDeskInfo.getmSharedPrefs().getParam(EweiPermission.class.getSimpleName(),
                "");
    }

    private static boolean checkTime() {
        String time = getPermissionTime();
        // Example: saved 13 hours ago gives an age of 46,800,000 ms, which is not below
        // 43,200,000, so false; an age of 1 hour (3,600,000) gives true.
        return !TextUtils.isEmpty(time) && (DateUtils.compareMillisForNow(time) < MAX_PERMISSION_TIME);
    }

    public static boolean isHasPermission(String permission) {
        // First fallback: with nothing held, parse the cached JSON into memory.
        if (eweiPermission == null || eweiPermission.permission == null || eweiPermission
                .permission.size() == 0) {
            String cache = CacheUtils.getCache(PERMISSION_CACHE_NAME, PERMISSION_CACHE_PATH);
            if (!TextUtils.isEmpty(cache)) {
                eweiPermission = GsonUtils.parsingHttpToT(cache, Permission.class);
            }
        }
        // Second fallback: still empty after the cache, so ask the server and answer false now; a
        // later call sees the list once the callback has stored it.
        if (eweiPermission == null || eweiPermission.permission == null || eweiPermission
                .permission.size() == 0) {
            ConfigService.getInstance().getUserPermissions(true, EweiDeskInfo.getEngineerID(),
                    new EweiCallBack.RequestListener<Permission>() {
                        @Override
                        public void requestInfo(Permission result, boolean isdateout, boolean issuccess) {
                            if (result != null && result.permission != null && !result.permission.isEmpty()) {
                                setPermission(result);
                            }
                        }
                    });
            // Returns false even if the pending request later grants this permission.
            return false;
        }
        return isHasPer(permission);
    }

    /**
     * Linear scan with exact, case-sensitive matching; false when nothing is loaded.
     */
    private static boolean isHasPer(String permission) {
        if (eweiPermission == null || eweiPermission.permission == null) {
            return false;
        }
        for (String per : eweiPermission.permission) {
            if (per.equals(permission)) {
                return true;
            }
        }
        return false;
    }
}
