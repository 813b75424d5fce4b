/*
 * Formats the current date or time, or the date some whole days back, as strings in one of three
 * fixed layouts. A separator argument picks the layout. The formatters are shared static instances
 * that every call reuses.
 */
package com.lansabex.emm.securecamera_v2.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static SimpleDateFormat LogDateFmt_none = new SimpleDateFormat("yyyyMMdd", Locale.KOREA) ;
    public static SimpleDateFormat LogDateFmt_point = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA) ;
    public static SimpleDateFormat LogDateFmt_hyphen = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA) ;

    public static SimpleDateFormat LogTimeFmt_none = new SimpleDateFormat("HHmmss", Locale.KOREA);
    public static SimpleDateFormat LogTimeFmt_colon = new SimpleDateFormat("HH:mm:ss", Locale.KOREA);
    public static SimpleDateFormat LogTimeFmt_hyphen = new SimpleDateFormat("HH-mm-ss", Locale.KOREA);

    /**
     * Locale.US keeps the day and month names in this pattern in English, whatever the device
     * locale is.
     */
    public static SimpleDateFormat PushNotiTime  = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US) ;



    /**
     * Subtracts prev_day spans of 24 hours in milliseconds from now; for example, prev_day 2
     * subtracts 172,800,000 ms, and a negative value moves forward instead. A "." argument gives
     * the dotted layout, "-" gives hyphens, and anything else, including null, gives the compact
     * layout such as 20xxMMdd.
     */
    public static String getBeforeDate(String pattern, int prev_day) {
        long todayMilliSecond = java.lang.System.currentTimeMillis() ;
        long prevDaySecond = 24L * 60 * 60 * 1000 * prev_day;
        Date today = new Date(todayMilliSecond-(prevDaySecond));
        SimpleDateFormat curFormat = LogDateFmt_none;
        if (".".equals(pattern)) {
            curFormat = LogDateFmt_point;
        } else if ("-".equals(pattern)) {
            curFormat = LogDateFmt_hyphen;
        }
        return curFormat.format(today);
    }


    /**
     * Uses the same separator choice as getBeforeDate, but for the current moment.
     */
    public static String getDate(String pattern) {
        long todayMilliSecond = java.lang.System.currentTimeMillis() ;
        Date today = new Date(todayMilliSecond);
        SimpleDateFormat curFormat = LogDateFmt_none;
        if (".".equals(pattern)) {
            curFormat = LogDateFmt_point;
        } else if ("-".equals(pattern)) {
            curFormat = LogDateFmt_hyphen;
        }
        return curFormat.format(today);
    }


    /**
     * A ":" argument gives HH:mm:ss, "-" gives HH-mm-ss, and any other value, null included, gives
     * the compact six-digit form.
     */
    public static String getTime(String pattern) {
        long todayMilliSecond = java.lang.System.currentTimeMillis() ;
        Date today = new Date(todayMilliSecond);
        SimpleDateFormat curFormat = LogTimeFmt_none;
        if (":".equals(pattern)) {
            curFormat = LogTimeFmt_colon;
        } else if ("-".equals(pattern)) {
            curFormat = LogTimeFmt_hyphen;
        }
        return curFormat.format(today);
    }


}
