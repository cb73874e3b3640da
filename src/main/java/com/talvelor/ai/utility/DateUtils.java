/*
 * Formats and parses time strings and derives relative labels from them. Most methods read text
 * through the private parse, which tries PARSE_FORMATS strictly, so callers need not know whether
 * a string uses the server format or a picker format. Failures become null, and each public method
 * maps that null to its own fallback value. Formatting uses the default locale and time zone, and
 * a new SimpleDateFormat is built on every call.
 */
package com.talvelor.ai.utility;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    private static final String TAG = DateUtils.class.getSimpleName();

    /**
     * 服务器与本地统一使用的时间格式
     */
    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Formats tried, in order, when a time string comes without its format: the server's, the
     * pickers' ("yyyy/MM/dd[ HH:mm]") and the date-only ones. A format matches only when it reads
     * the whole text.
     */
    private static final String[] PARSE_FORMATS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd",
            "yyyy-MM-dd'T'HH:mm:ss"
    };

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getNow() {
        return dateToString(new Date(), FORMAT_DATE_TIME);
    }

    public static String dateToString(Date date, String format) {
        if (date == null || TextUtils.isEmpty(format)) {
            return "";
        }
        // A new SimpleDateFormat is built on each call because the class is not thread-safe.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * 按格式解析时间，失败时返回null
     */
    public static Date stringtoDate(String date, String format) {
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(format)) {
            return null;
        }
        try {
            // Unlike the private parse, this parse is lenient and reads only a prefix, so trailing
            // text is ignored; text with a time, parsed with "yyyy-MM-dd", yields midnight of that
            // day.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 当前日期之后第day天（负数为之前）的此刻，按format输出
     */
    public static String nextDay(int day, String format) {
        return dateToString(nextDay(new Date(), day), format);
    }

    /**
     * date之后第day天（负数为之前）的同一时刻
     */
    public static Date nextDay(Date date, int day) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding to DAY_OF_MONTH rolls over months and years, so one day after the last day of a
        // month is the 1st of the next; the time of day is kept.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    /**
     * 开始日期不晚于结束日期时返回true（同一天为true），任一无法解析时返回false
     */
    public static boolean compareDate(String begin, String end) {
        Date beginDate = parse(begin);
        Date endDate = parse(end);
        // !after is used instead of before so that equal times count as in order. Date-only
        // strings both parse to midnight, which is why the same day compares as equal.
        return beginDate != null && endDate != null && !beginDate.after(endDate);
    }

    /**
     * 按format比较，开始时间不晚于结束时间时返回true
     */
    public static boolean compareDate(String begin, String end, String format) {
        Date beginDate = stringtoDate(begin, format);
        if (beginDate == null) {
            // If the given format fails, the common formats are tried, so a picker string can
            // still be compared against a server one.
            beginDate = parse(begin);
        }
        Date endDate = stringtoDate(end, format);
        if (endDate == null) {
            endDate = parse(end);
        }
        return beginDate != null && endDate != null && !beginDate.after(endDate);
    }

    /**
     * time晚于compare时返回true；compare为空时与当前时间比较；time无法解析时返回false
     */
    public static boolean compareTime(String time, String compare) {
        Date date = parse(time);
        if (date == null) {
            return false;
        }
        // A compare text that cannot be parsed gives false, unlike an empty one, which means now.
        Date compareDate = TextUtils.isEmpty(compare) ? new Date() : parse(compare);
        if (compareDate == null) {
            return false;
        }
        return date.after(compareDate);
    }

    /**
     * 从time到现在经过的毫秒数（time在将来时为负数）；time无法解析时返回Long.MAX_VALUE，视为已过期
     */
    public static long compareMillisForNow(String time) {
        Date date = parse(time);
        if (date == null) {
            return Long.MAX_VALUE;
        }
        // Example: a time 90 seconds in the past gives about 90000.
        return System.currentTimeMillis() - date.getTime();
    }

    /**
     * end减去begin的秒数，任一无法解析时返回0
     */
    public static long timeSub(String begin, String end) {
        Date beginDate = parse(begin);
        Date endDate = parse(end);
        if (beginDate == null || endDate == null) {
            return 0;
        }
        // Integer division truncates toward zero: 1999 ms gives 1, and -1999 ms gives -1.
        return (endDate.getTime() - beginDate.getTime()) / 1000;
    }

    /**
     * 分钟数转为“x小时y分钟”
     */
    public static String getHmTimeForMinutes(long minutes) {
        // Example: 125 gives 2 hours and 5 minutes, 60 gives hours only, and 45 gives minutes
        // only.
        long hours = minutes / 60;
        long remain = minutes % 60;
        if (hours == 0) {
            return remain + "分钟";
        }
        if (remain == 0) {
            return hours + "小时";
        }
        return hours + "小时" + remain + "分钟";
    }

    /**
     * 距今时间：刚刚、x分钟前、x小时前、昨天 HH:mm、x天前，更早显示日期；无法解析时原样返回
     */
    public static String getIntervalTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long interval = System.currentTimeMillis() - date.getTime();
        // The checks run from the shortest span to the longest. 30 seconds ago gives 刚刚, and 59
        // minutes ago gives 59分钟前. A time 3 hours ago on the same day gives 3小时前. A time from
        // before midnight that is more than an hour old falls through to the calendar checks
        // below.
        if (interval < MINUTE) {
            return "刚刚";
        }
        if (interval < HOUR) {
            return interval / MINUTE + "分钟前";
        }
        if (isSameDay(date, new Date())) {
            return interval / HOUR + "小时前";
        }
        // nextDay(now, -1) is the same time yesterday; only its calendar day is compared.
        if (isSameDay(date, nextDay(new Date(), -1))) {
            return "昨天 " + dateToString(date, "HH:mm");
        }
        if (interval < 30 * DAY) {
            // Two calendar days back can be less than 48 hours ago, where interval / DAY would be
            // 1; max(2, …) keeps the label from saying 1天前 once 昨天 has been ruled out.
            return Math.max(2, interval / DAY) + "天前";
        }
        // From 30 days on, only the date is shown, and the year is left out when it is the current
        // year.
        if (getYear(date) == getToYear()) {
            return dateToString(date, "MM-dd");
        }
        return dateToString(date, "yyyy-MM-dd");
    }

    /**
     * 聊天时间：今天显示 HH:mm，昨天显示 昨天 HH:mm，今年显示 MM-dd HH:mm，更早显示完整日期
     */
    public static String getIntervalTimeForChat(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        Date now = new Date();
        // Unlike getIntervalTime, no elapsed-time buckets are used and only the calendar day
        // decides, so a later time today also shows as HH:mm.
        if (isSameDay(date, now)) {
            return dateToString(date, "HH:mm");
        }
        if (isSameDay(date, nextDay(now, -1))) {
            return "昨天 " + dateToString(date, "HH:mm");
        }
        if (getYear(date) == getToYear()) {
            return dateToString(date, "MM-dd HH:mm");
        }
        return dateToString(date, "yyyy-MM-dd HH:mm");
    }

    public static int getToYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份，1-12
     */
    public static int getToMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 当前是本月第几天
     */
    public static int getToday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getYear(Date date) {
        return getField(date, Calendar.YEAR);
    }

    /**
     * 月份，1-12
     */
    public static int getMonth(Date date) {
        return getField(date, Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return getField(date, Calendar.DAY_OF_MONTH);
    }

    private static int getField(Date date, int field) {
        // A null date falls back to the current time, since Calendar.getInstance starts at now.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar.get(field);
    }

    private static boolean isSameDay(Date first, Date second) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(first);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(second);
        // YEAR and DAY_OF_YEAR are compared in the default zone, so 23:59 and 00:01 count as
        // different days even though they are two minutes apart.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 依次尝试常用格式解析时间，只有整段文字都被读取时才算成功
     */
    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String text = time.trim();
        for (String format : PARSE_FORMATS) {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            // Non-lenient, so out-of-range fields such as month 13 fail instead of rolling over.
            sdf.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = sdf.parse(text, position);
            // The index check rejects partial reads: text that includes a time parses under
            // yyyy-MM-dd only up to the date, the index stops short of the end, and the loop moves
            // on. Text in the yyyy/MM/dd HH:mm form fails the dash formats at the first slash and
            // fails the seconds format at its end, then matches the next one.
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        LogUtils.i(TAG, "unparsable time: " + time);
        return null;
    }
}
