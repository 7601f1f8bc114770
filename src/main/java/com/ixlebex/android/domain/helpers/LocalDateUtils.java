/*
 * Converts between LocalDate and epoch milliseconds, treating each date as midnight UTC, and
 * formats dates in the locale's medium date style; null inputs give null, an empty string or the
 * given placeholder.
 */
package com.ixlebex.android.domain.helpers;

import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

@Deprecated
public class LocalDateUtils {

    public static Long toUtcMillis(LocalDate localDate) {
        if (localDate == null) return null;

        // Example: 1970-01-02 is 86400 seconds after the epoch at UTC midnight, so the result is
        // 86,400,000 ms.
        return localDate.atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000;
    }

    public static LocalDate fromUtcMillis(Long utcMillis) {
        if (utcMillis == null) return null;

        Instant instant = Instant.ofEpochMilli(utcMillis);
        OffsetDateTime offset = instant.atOffset(ZoneOffset.UTC);
        // Any millisecond within a UTC day maps back to that day, so fromUtcMillis(toUtcMillis(d))
        // returns d.
        return offset.toLocalDate();
    }

    public static String toDisplayString(LocalDate localDate) {
        if (localDate == null) return "";

        return localDate.format(defaultDateFormatter310());
    }

    public static String toDisplayString(LocalDate localDate, String placeholder) {
        if (localDate == null) return placeholder;

        return localDate.format(defaultDateFormatter310());
    }

    public static DateTimeFormatter defaultDateFormatter310() {
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
    }
}
