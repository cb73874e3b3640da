/*
 * Defines the client module's data keys, int request codes and field keys as public static final
 * constants, with no methods or state. The ten request codes take each value from 3100 to 3109
 * once, so any added code needs a value outside that range to stay unique.
 */
package com.talvelor.ai.constants;

public class ClientValue {

    /**
     * VALUE_CLIENT_INFO holds "userInfo" in camel case, unlike the other keys here, and it matches
     * only that exact spelling.
     */
    public static final String VALUE_CLIENT_INFO = "userInfo";
    public static final String VALUE_CLIENT_DETAIL = "value_client_detail";
    public static final String VALUE_HIDE_CLIENT = "value_hide_client";

    public static final int REQUEST_CLIENT_DETAIL = 3100;

    public static final int REQUEST_CLIENT_PROPERTY = 3101;

    public static final int REQUEST_CLIENT_GROUP = 3102;

    public static final int REQUEST_CLIENT_RELATED_GROUP = 3103;

    public static final int REQUEST_CLIENT_MERGE = 3104;

    public static final int REQUEST_CLIENTGROUP_PROPERTY = 3105;
    public static final int REQUEST_CLIENTGROUP_SERVICEDESK = 3106;
    public static final int REQUEST_NEW_CLIENT = 3107;
    public static final int REQUEST_CLIENTGROUP_DETAIL = 3108;
    public static final int REQUEST_CLIENTGROUP_ADD_CLIENT = 3109;


    /**
     * PROPERTIES_TYPE_NAME, _NICKNAME, _TAG and _EMAIL reuse identifiers from EngineerValue but
     * hold different values, so code that imports both classes must qualify these names by class.
     */
    public static final String PROPERTIES_TYPE_NAME = "client_name";
    public static final String PROPERTIES_TYPE_NICKNAME = "client_nickname";
    public static final String PROPERTIES_TYPE_TAG = "client_tag";
    public static final String PROPERTIES_TYPE_USERGROUP = "client_usergroup";
    public static final String PROPERTIES_TYPE_NOTES = "client_notes";
    public static final String PROPERTIES_TYPE_EMAIL = "client_email";
    public static final String PROPERTIES_TYPE_MOBILEPHONE = "client_mobilephone";
    public static final String PROPERTIES_TYPE_PHONE = "client_phone";
    public static final String PROPERTIES_TYPE_CONTACT_MOBILEPHONE = "contact_mobile_phone";
    public static final String PROPERTIES_TYPE_CONTACT_EMAIL = "client_contact_email";
    public static final String PROPERTIES_TYPE_PHOTO = "client_photo";
    public static final String PROPERTIES_TYPE_EXTERNAL_ID = "client_externalid";


    /**
     * PROPERTIES_TYPE_SERVICEDESK holds "service_desk", the same string as
     * CommonValue.HOMEPAGE_TYPE_KEY_SERVICE_DESK, so the two cannot be told apart by value.
     */
    public static final String PROPERTIES_TYPE_SHARED_TICKET = "shared_ticket";
    public static final String PROPERTIES_TYPE_SERVICEDESK = "service_desk";
    public static final String PROPERTIES_TYPE_GROUP_NOTES = "client_group_notes";
    public static final String PROPERTIES_TYPE_GROUP_NAME = "client_group_name";
    public static final String PROPERTIES_TYPE_GROUP_EMAILS = "client_group_domainNames";
    public static final String PROPERTIES_TYPE_RELATED_USERGROUPS = "related_usergroups";



}
