/*
 * Defines the engineer module's role and user type names, int request codes 60 to 66, data keys,
 * account status codes and field keys as public static final constants, with no methods or state.
 */
package com.talvelor.ai.constants;

public class EngineerValue {

    public static final String TYPE_ROLE_CREATOR = "ROLE_NAME_CREATOR";

    public static final String TYPE_ENGINEER = "engineer";
    /**
     * "customer" equals ChatValue.CHAT_IDENTITY_CUSTOMER and "engineer" equals
     * CommonValue.HOMEPAGE_TYPE_KEY_ENGINEER, so a value alone does not show which class it came
     * from.
     */
    public static final String TYPE_CUSTOMER = "customer";

    public static final int REQUEST_ENGINEER = 60;
    public static final int REQUEST_ENGINEER_ROLE = 61;
    public static final int REQUEST_ENGINEER_SERVICEDESK = 62;
    public static final int REQUEST_ENGINEER_FIRST_SERVICEDESK = 63;
    public static final int REQUEST_SERVICEDESK_RETURN = 64;
    public static final int REQUEST_SERVICEDESK_JOINT = 65;
    public static final int REQUEST_ENGINEER_LIST = 66;


    /**
     * These nine keys are all different strings, so they can share one map without one overwriting
     * another.
     */
    public static final String REQUEST_ROLE_INFO = "role_info";
    public static final String REQUEST_SERVICEDESK_INFO = "servicedesk_info";
    public static final String REQUEST_FIRST_SERVICEDESK = "first_servicedesk";
    public static final String REQUEST_ENGINEER_INFO = "engineer_info";
    public static final String REQUEST_SERVICEDESK = "servicedesk";
    public static final String REQUEST_SERVICEDESK_ISEDITI = "isedit";
    public static final String REQUEST_SERVICEDESK_ISMULTI = "ismulti";
    public static final String REQUEST_SERVICEDESK_HIDE = "ishide";
    public static final String REQUEST_SERVICEDESK_ISCHECK = "ischeck";

    /**
     * STATUS_DISABLE is 0, the default of an unset int field, so a status int that was never
     * assigned compares equal to STATUS_DISABLE, not STATUS_NORMAL.
     */
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_DISABLE = 0;
    public static final int STATUS_NO_VALIDATION = 2;


    public static final String PROPERTIES_TYPE_NAME = "engineer_name";
    public static final String PROPERTIES_TYPE_NICKNAME = "engineer_nickname";
    public static final String PROPERTIES_TYPE_TAG = "engineer_tag";
    public static final String PROPERTIES_TYPE_SERVICEDESKS = "engineer_serviceDesks";
    public static final String PROPERTIES_TYPE_ROLE = "engineer_role";
    public static final String PROPERTIES_TYPE_EMAIL = "engineer_email";
    public static final String PROPERTIES_TYPE_DEFAULT_SERVICEDESK = "engineer_defaultServiceDesk";


    public static final String PROPERTIES_SERVICEDESK_TYPE_NAME = "servicedesk_name";
    public static final String PROPERTIES_SERVICEDESK_TYPE_ENGINEER = "servicedesk_engineer";
    public static final String PROPERTIES_SERVICEDESK_TYPE_JOINT = "joint_servicedesk";

    /**
     * "engineer_list" differs from every other key in this class.
     */
    public static final String  SERVICEDESK_ENGINEER_LIST = "engineer_list";
}
