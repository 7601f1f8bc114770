/*
 * Parses and formats dates for display. Server timestamps are read as UTC, cut to day precision by
 * formatting and reparsing through yyyy-MM-dd in the default zone, and shown through DateConstants
 * formats or resource strings. The elapsed-time helpers compare an AbsoluteDateTime's unix millis
 * with the current Calendar. alloyTimeFormat picks a pattern and a resource string from the
 * AbsoluteDateTimeFormat case. serverDateParser and dateOnlyParser return a new SimpleDateFormat
 * on each call, so callers never share parser state.
 */
package com.ixlebex.android.core.extensions

import android.content.Context
import android.content.res.Resources
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.core.R
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTimeFormat
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.datetime.absoluteDateTimeFormat
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateTimeExtensions {

    /**
     * The pattern has no zone field, so input is read as UTC; parse(String) throws ParseException
     * on a mismatch and ignores any text after the seconds.
     */
    fun serverDateParser(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

    fun dateOnlyParser(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Formatting now and parsing it back drops the time, so 14:30 on 5 Mar becomes 5 Mar 00:00
     * local.
     */
    fun getCurrentDate(): Date {
        val dateFormatter = dateOnlyParser()
        return dateFormatter
            .parse(
                dateFormatter.format(
                    Calendar
                        .getInstance(Locale.getDefault())
                        .time
                )
            )
    }

    /**
     * The UTC instant is reformatted in the default zone, so the day can shift:
     * 2024-03-05T23:00:00 at UTC+2 yields 6 Mar 00:00 local.
     */
    fun AbsoluteDateTime.parseServerDateOnly(): Date? {
        val dateBackend = serverDateParser().parse(this.databaseString())
        return if (dateBackend != null) {
            val dateFormatterForDate = dateOnlyParser()
            dateFormatterForDate.parse(
                dateFormatterForDate.format(dateBackend)
            )
        } else {
            return null
        }
    }

    /**
     * Reads only the leading yyyy-MM-dd, in the default zone and with no UTC conversion, so the
     * day is the one written in the string.
     */
    fun AbsoluteDateTime.parseDateOnly(): Date? {
        return dateOnlyParser().parse(this.databaseString())
    }

    fun AbsoluteDateTime.toDateOnly() = parseDateOnly()!!.toDateOnly()
    fun AbsoluteDateTime.toMonthYearOnly() = parseDateOnly()!!.toMonthYearOnly()
    fun AbsoluteDateTime.toDateTime(context: Context) = DateConstants.getDateTimeFormat(context).format(this.instant.toEpochMilli())

    /**
     * Format AbsoluteDateTime into Date only format (default) or provide placeholder function param to override for invalid state.
     *
     * @param placeholder to override default formatting in case AbsoluteDateTime is null or invalid. eg. "Not Set", "-", etc
     */
    fun AbsoluteDateTime?.toDateOnly(placeholder: () -> String): String = this?.parseDateOnly()?.toDateOnly() ?: placeholder()

    /**
     * Compares against today's local midnight, so any time today is not overdue, while 23:59
     * yesterday is.
     */
    fun Date.isOverdue(): Boolean {
        val currentDate = getCurrentDate()
        return this.before(currentDate)
    }

    fun Date.toMonthYearOnly(): String = DateConstants.getBestMonthYearFormat().format(this)
    fun Date.toDateOnly(): String = DateConstants.getBestDateFormat().format(this)
    fun Date.toTimeOnly(context: Context): String = DateConstants.getBestTimeFormat(context).format(this)

    /**
     * Both sides are cut to midnight first, so the result counts day boundaries: 23:50 yesterday
     * to 00:10 today gives 1.
     */
    fun AbsoluteDateTime.daysPassed(): Int {
        val createdDate = Calendar.getInstance().apply {
            timeInMillis = this@daysPassed.unixMillis()
        }
        val currentDate = Calendar.getInstance()
        return (currentDate.toEpochDays() - createdDate.toEpochDays()).toInt()
    }

    /**
     * Whole minutes, truncated toward zero: 119 seconds gives 1, and a future time gives zero or
     * less.
     */
    fun AbsoluteDateTime.minutesPassed(): Int {
        val currentDate = Calendar.getInstance()
        val minDiff = currentDate.timeInMillis - this@minutesPassed.unixMillis()
        return TimeUnit.MILLISECONDS.toMinutes(minDiff).toInt()
    }

    /**
     * Rebuilds the date at local midnight, then floors the epoch millis to whole days; the
     * leftover milliseconds from getInstance fall away for dates after 1970.
     */
    private fun Calendar.toEpochDays(): Long {
        val c = Calendar.getInstance()
        c.set(this.get(Calendar.YEAR), this.get(Calendar.MONTH), this.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        return TimeUnit.MILLISECONDS.toDays(c.timeInMillis)
    }

    /**
     * Only Today and Yesterday keep their own pattern; every other case uses Regular's, and
     * LessThanMinute and LessThanHour then replace that text entirely.
     */
    fun AbsoluteDateTime.alloyTimeFormat(resources: Resources): String {
        val absoluteDateTimeFormat = this.absoluteDateTimeFormat

        val isToday = absoluteDateTimeFormat is AbsoluteDateTimeFormat.Today
        val pattern = when (absoluteDateTimeFormat) {
            is AbsoluteDateTimeFormat.Today -> absoluteDateTimeFormat.pattern
            is AbsoluteDateTimeFormat.Yesterday -> absoluteDateTimeFormat.pattern
            else -> AbsoluteDateTimeFormat.Regular().pattern
        }

        var formattedString = SimpleDateFormat(pattern.value, Locale.getDefault()).format(this.instant.toEpochMilli())

        when (absoluteDateTimeFormat) {
            is AbsoluteDateTimeFormat.Regular -> {
                // no-op here. Just use the "pattern" approach above for regular output
            }
            is AbsoluteDateTimeFormat.Today,
            is AbsoluteDateTimeFormat.Yesterday -> {
                formattedString = resources.getString(
                    if (isToday) {
                        com.ixlebex.core.R.string.date_format_today
                    } else {
                        com.ixlebex.core.R.string.date_format_yesterday
                    },
                    formattedString
                )
            }
            AbsoluteDateTimeFormat.LessThanMinute -> {
                formattedString = resources.getString(com.ixlebex.core.R.string.date_format_less_than_minute)
            }
            is AbsoluteDateTimeFormat.LessThanHour -> {
                // minutes is passed twice, once to choose the plural form and once as the format
                // argument.
                formattedString = resources.getQuantityString(
                    com.ixlebex.core.R.plurals.date_format_less_than_hour,
                    absoluteDateTimeFormat.minutes,
                    absoluteDateTimeFormat.minutes
                )
            }
        }

        return formattedString
    }

    val RelativeDate.toDateOnly: String
        get() {
            val formatter = DateTimeFormatter.ofPattern("MMM d, yyyy")
            return formatter.format(this.date)
        }

    val RelativeDate.toMonthYear: String
        get() {
            val formatter = DateTimeFormatter.ofPattern("MMMM yyyy")
            return formatter.format(this.date)
        }
}
