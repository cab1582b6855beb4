/*
 * Stand-in for com.quatelin.utils' RmDateTimeUtils: reads the trips' UTC ISO 8601 times and shows
 * a time as the device's local time in its 12/24-hour setting.
 */
package com.quatelin.utils.time;

import android.content.Context;
import android.text.format.DateFormat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class RmDateTimeUtils {

    /** Text without a zone is read as UTC. */
    public static DateTime getDateFromUtcStr(String utc) {
        return new DateTime(utc, DateTimeZone.UTC);
    }

    public static String formatTime(DateTime dateTime, Context context) {
        return DateFormat.getTimeFormat(context).format(dateTime.toDate());
    }
}
