/*
 * Turns a meeting's optional start and duration in minutes into derived Dates and display strings.
 * The start is parsed from its database string as UTC, and the end is the start plus the duration.
 * A missing start or duration falls back to "unspecified" or date-only strings. updateDate returns
 * a new copy instead of changing this one.
 */
package com.ixlebex.android.meetings

import android.content.Context
import android.content.res.Resources
import com.ixlebex.android.core.extensions.DateTimeExtensions.toDateOnly
import com.ixlebex.android.core.extensions.DateTimeExtensions.toTimeOnly
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class MeetingDate(
    val startDate: AbsoluteDateTime?,
    val durationMinutes: Long?
) {

    /**
     * Parser for the default server format.
     * The default server date format is <date>T<time> with no timezone info, representing UTC
     */
    private fun serverDateParser() =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

    /**
     * Duration in milliseconds, or null when no duration is set; for example, 90 minutes gives 90
     * * 60000 = 5,400,000. It is lazy, so it is computed once per instance.
     */
    private val duration by lazy { durationMinutes?.times(60 * 1000) }

    private fun full12DateFormatter(context: Context) =
        DateConstants.getBestDateTimeFormat(context)

    private fun time12OnlyFormatter(context: Context) =
        DateConstants.getBestTimeFormat(context)

    private fun endDate(fromDate: Date) = duration?.let { Date(fromDate.time + it) }

    /**
     * A new SimpleDateFormat is built on each call, so no formatter instance is shared between
     * calls; the result is null when startDate is null.
     */
    fun fromDate() = startDate?.let { date -> serverDateParser().parse(date.databaseString()) }
    fun endDate() = duration?.let { fromDate()?.let { date -> Date(date.time + it) } }
    fun timeSpecified() = durationMinutes != null

    fun getDateRange(context: Context): String {
        val fromDate = fromDate() ?: return context.getString(R.string.unspecified)
        // A start without a duration counts as a date with no time, so only the date part is
        // shown.
        val toDate = endDate(fromDate) ?: return context.getString(
            R.string.meeting_date_unspecified_time,
            fromDate.toDateOnly()
        )
        val dateFormatter: DateFormat = full12DateFormatter(context)
        val formattedDate = dateFormatter.format(fromDate)
        // When start and end fall on the same day, only the end time is shown; across days the end
        // gets full date and time like the start.
        return when (isSameDay(fromDate, toDate)) {
            true -> {
                context.getString(
                    R.string.meeting_date_same_day,
                    formattedDate,
                    time12OnlyFormatter(context).format(toDate)
                )
            }
            false -> {
                context.getString(
                    R.string.meeting_date_different_day,
                    formattedDate,
                    dateFormatter.format(toDate)
                )
            }
        }
    }

    fun getStartDateAndTime(context: Context) : String {
        val fromDate = fromDate() ?: return context.getString(R.string.unspecified)
        // The result is discarded and only the null check matters, so a start without a duration
        // yields the date-only string rather than a full timestamp.
        endDate(fromDate) ?: return context.getString(R.string.meeting_date_unspecified_time, fromDate.toDateOnly())
        return full12DateFormatter(context).format(fromDate)
    }

    fun getStartDate(resources: Resources): String {
        return fromDate()?.toDateOnly() ?: resources.getString(R.string.unspecified)
    }

    fun getStartTime(context: Context): String {
        // Without a duration the start time is reported as unspecified, even when a start date
        // exists.
        return if (duration == null) {
            context.getString(R.string.unspecified)
        } else {
            fromDate()?.toTimeOnly(context)?: context.getString(R.string.unspecified)
        }
    }

    fun getEndTime(context: Context): String {
        return endDate()?.toTimeOnly(context) ?: context.getString(R.string.unspecified)
    }

    /**
     * Updates the date portion of a [MeetingDate] object and returns a new [MeetingDate]
     * with the new date stamp and the old time stamp
     */
    fun updateDate(dateOnly: Long): MeetingDate {
        val originalTimestamp = startDate?.unixMillis()
        // rem keeps the milliseconds since the last whole day in Unix time, which is the UTC time
        // of day, and no start gives 0L, midnight. Example: a start of 2 days + 3 h leaves
        // 10,800,000, which is added to dateOnly.
        val timeOnlyTimestamp = originalTimestamp?.rem(DAY_IN_MS) ?: 0L
        val newStartDateTime = AbsoluteDateTime(dateOnly + timeOnlyTimestamp)
        return MeetingDate( newStartDateTime, durationMinutes)
    }

    private fun isSameDay(fromDate: Date, toDate: Date) = fromDate.toDateOnly() == toDate.toDateOnly()

    companion object {
        // Int arithmetic; 86,400,000 fits in an Int.
        const val DAY_IN_MS = 24 * 60 * 60 * 1000
    }
}
