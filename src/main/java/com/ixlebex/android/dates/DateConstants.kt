/*
 * Builds date and time formatters for the default locale. Skeletons such as "MMM d, yyyy" go
 * through Android's getBestDateTimePattern, which picks field order and separators for the locale.
 * The time patterns are fixed strings, chosen by the device's 24-hour setting through
 * getTimeFormatString. Every getter returns a new SimpleDateFormat, so callers never share one
 * mutable, non-thread-safe formatter. getZonedDateTimeStringForInstant uses java.time instead,
 * formatting an Instant in the system zone with localized styles.
 */
package com.ixlebex.android.dates

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object DateConstants {

    /**
     * Resolved once, when the object is first initialized, so it reflects the locale at that
     * moment; the skeleton only names the fields, and the locale decides their order and
     * separators.
     */
    val DATE_FORMAT_TWO_DIGIT = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yy")

    private val SLASH_DATE_FORMAT = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy")

    /**
     * A raw pattern that is not localized; DateTimeHelper joins it with a time pattern.
     */
    const val DATE_FORMAT_STRING = "MMM d, yyyy"

    /**
     * "h" is hour 1–12 and "a" is the AM/PM marker, so 13:05 prints as 1:05 PM in an English
     * locale.
     */
    private const val TIME_FORMAT_12_HOUR = "h:mm a"
    /**
     * "HH" is hour-of-day 0–23, so midnight prints as 00:00.
     */
    private const val TIME_FORMAT_24_HOUR = "HH:mm"

    @JvmStatic
    fun getUTCCalendar(): Calendar {
        // Starts from the current moment, switches the zone to UTC and zeroes hour, minute, second
        // and millisecond, so the result is a midnight in UTC.
        val utcCal = Calendar.getInstance()
        utcCal.timeZone = TimeZone.getTimeZone("UTC")
        utcCal[Calendar.HOUR_OF_DAY] = 0
        utcCal[Calendar.MINUTE] = 0
        utcCal[Calendar.SECOND] = 0
        utcCal[Calendar.MILLISECOND] = 0

        return utcCal
    }

    @JvmStatic
    fun getSlashDateFormat(): SimpleDateFormat {
        return SimpleDateFormat(SLASH_DATE_FORMAT, Locale.getDefault())
    }

    private val DATE_FORMAT = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM d, yyyy")

    @JvmStatic
    fun getDateFormat(): SimpleDateFormat {
        return SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
    }

    val SHORT_DATE_FORMAT = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM d")

    @JvmStatic
    fun getShortDateFormat(): SimpleDateFormat {
        return SimpleDateFormat(SHORT_DATE_FORMAT, Locale.getDefault())
    }

    @JvmStatic
    fun getDateTimeFormat(context: Context): SimpleDateFormat {
        // Only the date part is localized here; the time pattern is appended literally after a
        // space. getBestDateTimeFormat instead passes the whole string as a skeleton, so the
        // locale can arrange the time as well.
        return SimpleDateFormat(DATE_FORMAT + " " + getTimeFormatString(context), Locale.getDefault())
    }

    @JvmStatic
    fun getBestDateTimeFormat(context: Context): SimpleDateFormat {
        return SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM d, yyyy, " + getTimeFormatString(context)), Locale.getDefault())
    }

    @JvmStatic
    fun getBestDateFormat(): SimpleDateFormat {
        return SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM d, yyyy"), Locale.getDefault())
    }

    @JvmStatic
    fun getBestMonthYearFormat(): SimpleDateFormat {
        return SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMM yyyy"), Locale.getDefault())
    }

    @JvmStatic
    fun getBestTimeFormat(context: Context): SimpleDateFormat {
        val timeFormatString: String = getTimeFormatString(context)
        return SimpleDateFormat(timeFormatString, Locale.getDefault())
    }

    @JvmStatic
    fun getDateTimeFormatTwoDigits(): SimpleDateFormat {
        return SimpleDateFormat(DATE_FORMAT_TWO_DIGIT, Locale.getDefault())
    }

    @JvmStatic
    fun getTimeFormat12Hours(): SimpleDateFormat {
        return SimpleDateFormat(TIME_FORMAT_12_HOUR, Locale.getDefault())
    }

    @JvmStatic
    fun getTimeFormatString(context: Context): String {
        // Follows the user's 24-hour setting: on gives "HH:mm", off gives "h:mm a".
        return if (DateFormat.is24HourFormat(context)) {
            TIME_FORMAT_24_HOUR
        } else {
            TIME_FORMAT_12_HOUR
        }
    }

    @JvmStatic
    fun getZonedDateTimeStringForInstant(
        instant: Instant,
        dateFormatStyle: FormatStyle,
        timeFormatStyle: FormatStyle,
    ): String {
        // The instant is converted to the system zone first; the ZonedDateTime also supplies the
        // zone that the LONG and FULL time styles print.
        return DateTimeFormatterBuilder()
            .append(DateTimeFormatter.ofLocalizedDateTime(dateFormatStyle, timeFormatStyle))
            .toFormatter(Locale.getDefault())
            .format(ZonedDateTime.ofInstant(instant, ZoneId.systemDefault()))
    }
}
