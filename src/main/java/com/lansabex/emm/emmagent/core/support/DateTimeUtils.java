/*
 * Helpers that switch DateTime values to UTC display and count days between two instants.
 */
package com.lansabex.emm.emmagent.core.support;

import java.util.Calendar;
import java.util.TimeZone;

public class DateTimeUtils {

    public static DateTime currentUTC() {

        return DateTime.now().toDateTime(TimeZone.getTimeZone("UTC"));
    }

    public static String currentUTCString() {

        return DateTime.now().toDateTime(TimeZone.getTimeZone("UTC")).toString();
    }

    /**
     * Steps a copy of start forward a day at a time until it is no longer before end, so a partial
     * day counts whole: 10:00 to 09:00 two days later gives 2, and a start at or after end gives
     * 0.
     */
    public static long daysBetween(DateTime start, DateTime end) {

        Calendar startCal = (Calendar) start.getCalendar().clone();
        long diffDay = 0;

        while (startCal.before(end.getCalendar())) {
            startCal.add(Calendar.DATE, 1);
            diffDay++;
        }

        return diffDay;
    }

    public static DateTime parseUTC(String dateTimeString) {

        return DateTime.parse(dateTimeString).toDateTime(TimeZone.getTimeZone("UTC"));
    }
}
