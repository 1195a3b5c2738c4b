/*
 * Converts a GMT+8 date-time string, or a colon-separated duration, to seconds; both methods
 * return 0 when the input cannot be parsed.
 */
package com.belnerix.shoppingguide.util.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间解析，结果均为秒
 */
public class TimeUtil {

    /** "yyyy-MM-dd HH:mm:ss"（GMT+8）转为Unix时间（秒），无法解析时为0 */
    public static long toTimestamp(String dateTime) {
        // A new formatter is created per call, so no SimpleDateFormat state is shared between
        // callers.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try {
            // Milliseconds are divided down to seconds. Trailing text after a valid date is
            // ignored by parse.
            return dateTime == null ? 0 : format.parse(dateTime).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 抢购持续时间qiang_sort（秒数，或"HH:mm:ss"/"mm:ss"）转为秒，无法解析时为0 */
    public static long parseSortTime(String qiangSort) {
        if (qiangSort == null) {
            return 0;
        }
        long seconds = 0;
        try {
            for (String part : qiangSort.trim().split(":")) {
                // Each part shifts the total by a factor of 60. Examples: "01:02:03" gives 3723,
                // "02:03" gives 123 and "90" gives 90. An empty or blank string fails to parse and
                // gives 0.
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }
}
