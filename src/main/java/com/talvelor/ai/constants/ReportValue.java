/*
 * Supplies report constants: integer codes for time ranges, keys for start, end and range type,
 * and label arrays for the distribution charts. It also holds dotted filter keys grouped by
 * ticket, engineer, chat and customer, a default empty filter expression and upper-case timestamp
 * field names. Every member is static and final, and the String and int ones are compile-time
 * constants.
 */
package com.talvelor.ai.constants;

/**
 * @desc:工单报表常量类
 */
public class ReportValue {

    /**
     * The codes run from 1 to 8 but not in calendar order: the week range takes 8, after the
     * custom range at 7. Comparing code values therefore does not order the ranges by length.
     */
    public static final int TYPE_TIME_TYPE_TODAY = 1;//今日
    public static final int TYPE_TIME_TYPE_YESTERDAY = 2;//昨日
    public static final int TYPE_TIME_TYPE_SEVEN = 3;//截至最近7天
    public static final int TYPE_TIME_TYPE_THIRTY = 4;//截至最近30天
    public static final int TYPE_TIME_TYPE_MONTH = 5;// 本月
    public static final int TYPE_TIME_TYPE_QUARTERLY = 6;// 本季
    public static final int TYPE_TIME_TYPE_CUSTOMIZE = 7;// 自定义
    public static final int TYPE_TIME_TYPE_WEEK = 8;// 本周

    public static final String TYPE_REPORT_TIME_START = "start";
    public static final String TYPE_REPORT_TIME_END = "end";

    public static final String TYPE_REPORT_TIME_TYPE = "time_type";

    /**
     * Twelve bucket labels: index 0 is "1M" and index 11 is the open-ended "72H+".
     */
    public static final String[] TIME_DISTRIBUTION = {"1M", "3M", "5M", "10M", "30M", "1H", "4H", "8H", "24H", "48H", "72H", "72H+"};

    /**
     * Twenty-four labels in which each index equals the hour it names, so index 13 is "13".
     */
    public static final String[] HOURS_DISTRIBUTION = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};

    /**
     * Five buckets each for chat response time and chat solve time. In both arrays the first and
     * last buckets are open-ended, as with "<15s" and ">1m".
     */
    public static final String[] CHAT_RESPONSE_TIME_DISTRIBUTION = {"<15s", "15s-30s", "30s-45s", "45s-1m", ">1m"};

    public static final String[] CHAT_SOLVED_TIME_DISTRIBUTION = {"<5m", "5m-10m", "10m-30m", "30m-1h", ">1h"};

    /**
     * Each filter key takes the form category.field, and its prefix places it under ticket,
     * engineer, chat or customer.
     */
    public static final String FILTER_TICKET_CHANNEL = "ticket.channel";
    public static final String FILTER_TICKET_QUALITY = "ticket.quality";
    public static final String FILTER_TICKET_SLA = "ticket.sla";
    public static final String FILTER_TICKET_TYPE = "ticket.type";
    public static final String FILTER_TICKET_QUANTITY = "ticket.quantity";
    public static final String FILTER_TICKET_SERVICE_CATALOG = "ticket.service_catalog";
    public static final String FILTER_TICKET_PRIORITY = "ticket.priority";

    public static final String FILTER_ENGINEER_SERVICEDESK = "engineer.serviceDesk";
    public static final String FILTER_ENGINEER_ENGINEER = "engineer.engineer";

    public static final String FILTER_CHAT_CHANNEL = "chat.channel";
    public static final String FILTER_CHAT_QUALITY = "chat.quality";
    public static final String FILTER_CHAT_QUANTITY = "chat.quantity";

    public static final String FILTER_CUSTOMER_EVALUATE = "customer.evaluate";
    public static final String FILTER_CUSTOMER_CUSTOMER = "customer.customer";
    public static final String FILTER_CUSTOMER_GROUP = "customer.group";

    /**
     * An $and of two groups, an empty $and and an empty $or, so the expression holds no
     * conditions.
     */
    public static final String DEFAULT_FILTER = "{\"$and\":[{\"$and\":[]},{\"$or\": []}]}";

    public static final String TICKET_CREATED_AT = "TICKET_CREATED_AT";
    public static final String TICKET_SOLVED_AT = "TICKET_SOLVED_AT";
    public static final String TICKET_CLOSED_AT = "TICKET_CLOSED_AT";
    public static final String TICKET_DELETED_AT = "TICKET_DELETED_AT";

    public static final String CHAT_CREATED_AT = "CHAT_CREATED_AT";
    public static final String CHAT_CANCEL_AT = "CHAT_CANCEL_AT";
    public static final String CHAT_CLOSED_AT = "CHAT_CLOSED_AT";

    public static final String EVALUATE_CREATED_AT = "EVALUATE_CREATED_AT";

    public static final String PERFORMANCE_CREATED_AT = "PERFORMANCE_CREATED_AT";
}
