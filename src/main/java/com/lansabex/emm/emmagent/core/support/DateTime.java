/*
 * Wraps a mutable Calendar, started at the current time in the default zone, together with a zone
 * that only chooses how toString prints it. The plus and with methods change that Calendar in
 * place and return the same object for chaining. toDateTime hands out a second object that shares
 * the Calendar, so a change made through either one shows in both. Parsing and printing go through
 * shared static SimpleDateFormat instances, each used only inside a block synchronized on it,
 * because those formatters keep internal state between calls.
 */
package com.lansabex.emm.emmagent.core.support;

import android.annotation.SuppressLint;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateTime {
    private static final String ZONE_UTC = "UTC";

    /**
     * Its zone is set to UTC in the static block at the end of the class; FORMAT_LOCAL keeps the
     * default zone.
     */
    private static final SimpleDateFormat FORMAT_UTC = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);

    /**
     * Pattern Z prints the offset as a sign plus four digits, such as +0900.
     */
    private static final SimpleDateFormat FORMAT_LOCAL_TIME_ZONE = new SimpleDateFormat("Z", Locale.ENGLISH);
    private static final SimpleDateFormat FORMAT_LOCAL = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    private TimeZone zone;
    private Calendar calendar;

    private DateTime() {

        super();

        calendar = Calendar.getInstance();
        zone = TimeZone.getDefault();
    }

    public DateTime(long millis) {

        this();
        calendar.setTimeInMillis(millis);
    }

    public static DateTime parse(String dateTimeString) {

        return parse(dateTimeString, null);
    }

    /**
     * With no formatter given, a trailing Z selects UTC parsing and anything else local parsing;
     * an empty string throws StringIndexOutOfBoundsException, which is not caught here. A
     * ParseException is logged and the result keeps the current time set by the constructor. The
     * result always carries the default zone, so a UTC string still prints in local form until
     * toDateTime changes the zone.
     */
    public static DateTime parse(String dateTimeString, SimpleDateFormat simpleDateFormat) {

        DateTime dateTime = new DateTime();
        try {
            if (simpleDateFormat == null) {
                if (dateTimeString.charAt(dateTimeString.length() - 1) == 'Z') {
                    simpleDateFormat = FORMAT_UTC;
                } else {
                    simpleDateFormat = FORMAT_LOCAL;
                }
            }

            Date d;
            synchronized (simpleDateFormat) {
                d = simpleDateFormat.parse(dateTimeString);
            }
            dateTime.getCalendar().setTime(d);
        } catch (ParseException e) {
            ExceptionLog.unexpected(e);
        }

        return dateTime;
    }

    public static DateTime now() {

        return new DateTime();
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public int getDayOfWeek() {
        return getCalendar().get(Calendar.DAY_OF_WEEK);
    }

    public int getHourOfDay() {
        return getCalendar().get(Calendar.HOUR_OF_DAY);
    }

    public long getMillis() {
        return getCalendar().getTimeInMillis();
    }

    public int getMillisOfSecond() {
        return getCalendar().get(Calendar.MILLISECOND);
    }

    public int getMinuteOfHour() {
        return getCalendar().get(Calendar.MINUTE);
    }

    public int getSecondOfMinute() {
        return getCalendar().get(Calendar.SECOND);
    }

    /**
     * Calendar.after and before compare instants, so the display zones of the two objects do not
     * matter.
     */
    public boolean isAfter(DateTime dateTime) {

        return getCalendar().after(dateTime.getCalendar());
    }

    public boolean isAfterNow() {

        return isAfter(now());
    }

    public boolean isBefore(DateTime dateTime) {

        return getCalendar().before(dateTime.getCalendar());
    }

    public boolean isBeforeNow() {

        return isBefore(now());
    }

    public DateTime minusDays(int days) {

        return plusDays(-days);
    }

    public DateTime minusHours(int hours) {

        return plusHours(-hours);
    }

    /**
     * Calendar.add carries into larger fields, so the last day of a month plus one day lands on
     * the first of the next month.
     */
    public DateTime plusDays(int days) {

        getCalendar().add(Calendar.DATE, days);
        return this;
    }

    public DateTime plusHours(int hours) {
        getCalendar().add(Calendar.HOUR_OF_DAY, hours);
        return this;
    }

    public DateTime plusMillis(int mills) {
        getCalendar().add(Calendar.MILLISECOND, mills);
        return this;
    }

    public DateTime plusMinutes(int minutes) {
        getCalendar().add(Calendar.MINUTE, minutes);

        return this;
    }

    public DateTime plusSeconds(int seconds) {
        getCalendar().add(Calendar.SECOND, seconds);
        return this;
    }

    public Date toDate() {
        return getCalendar().getTime();
    }

    /**
     * The shared Calendar keeps its own default zone, so the get methods still report local
     * fields; only toString follows the new zone.
     */
    public DateTime toDateTime(TimeZone zone) {
        DateTime dateTime = new DateTime();
        dateTime.calendar = getCalendar();
        dateTime.zone = zone;

        return dateTime;
    }

    @Override
    public String toString() {

        String result = "";
        // Only the zone ID UTC prints with the Z suffix; any other zone prints the default-zone
        // local time followed by that time's offset.
        if (ZONE_UTC.equals(zone.getID())) {
            synchronized (FORMAT_UTC) {
                result = FORMAT_UTC.format(getCalendar().getTime());
            }
        } else {
            String timeZone;
            synchronized (FORMAT_LOCAL_TIME_ZONE) {
                timeZone = FORMAT_LOCAL_TIME_ZONE.format(getCalendar().getTime());
            }

            // Turn "+hhmm" into "+hh:mm"
            if (timeZone.length() == 5) {
                timeZone = timeZone.substring(0, 3) + ":" + timeZone.substring(3, 5);

            } else {
                // Any other length leaves the text without an offset.
                timeZone = "";
            }

            synchronized (FORMAT_LOCAL) {
                result = FORMAT_LOCAL.format(getCalendar().getTime()) + timeZone;
            }
        }

        return result;
    }

    /**
     * Calendar.set changes one field without a range check here; a Calendar from getInstance is
     * lenient by default, so 25 hours rolls into the next day when read.
     */
    public DateTime withHourOfDay(int hours) {
        getCalendar().set(Calendar.HOUR_OF_DAY, hours);
        return this;
    }

    public DateTime withMillisOfSecond(int millisecond) {
        getCalendar().set(Calendar.MILLISECOND, millisecond);

        return this;
    }

    public DateTime withMinuteOfHour(int minute) {
        getCalendar().set(Calendar.MINUTE, minute);
        return this;
    }

    public DateTime withSecondOfMinute(int second) {
        getCalendar().set(Calendar.SECOND, second);

        return this;
    }

    public DateTime withYear(int year) {
        getCalendar().set(Calendar.YEAR, year);

        return this;
    }

    static {
        // Runs after the static fields above are initialized; without it a Z-suffixed string would
        // be read and printed in the default zone.
        FORMAT_UTC.setTimeZone(TimeZone.getTimeZone(ZONE_UTC));
    }
}
