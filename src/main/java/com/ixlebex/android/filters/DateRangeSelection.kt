/*
 * Models the date-range filter choices, each holding a string resource and a day count. getString
 * turns a choice into a label, and toFilterDateRange turns it into concrete LocalDate bounds
 * counted from today, wrapped in a FilterDateRange. Fixed choices are objects, while day-based
 * choices are data classes compared by value, so toFilterDateRange matches them by equality
 * against the companion constants. All subclasses are Parcelable through @Parcelize.
 */
package com.ixlebex.android.filters

import android.content.res.Resources
import android.os.Parcelable
import com.ixlebex.android.genericviews.R
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

sealed class DateRangeSelection(open val stringRes: Int = 0, open val rangeInDays: RangeInDays = RangeInDays(0)) : Parcelable {
    companion object {
        val WEEK = RangeInDays(7)
        val TWO_WEEKS = RangeInDays(14)
        val MONTH = RangeInDays(30)

        // Aliases used for the RFI date ranges
        val RFI_WEEK = WEEK
        /**
         * Aliases are the same values, so Last(RFI_WEEK) is equal to Last(WEEK).
         */
        val RFI_TWO_WEEKS = TWO_WEEKS
        val RFI_MONTH = MONTH
    }

    /**
     * The day count is always passed as a format argument; objects pass the default 0, which a
     * string without a placeholder ignores.
     */
    fun getString(resources: Resources): String {
        return resources.getString(stringRes, rangeInDays.value)
    }

    fun toFilterDateRange(): FilterDateRange {
        // Today is read once, so both bounds come from the same day.
        val today = LocalDate.now()

        val dateRange: LocalDateRange = when {
            // CustomOverdue is matched by type because its stringRes varies per instance.
            this == Overdue || this is CustomOverdue -> {
                // The range ends yesterday, so items due today do not count as overdue.
                val past = LocalDate.of(1950, 1, 1)
                LocalDateRange(past, today.minusDays(1))
            }
            this == Unscheduled || this == Today || this == DateRangeSelection.DueToday || this == DateRangeSelection.ClosedToday || this == DateRangeSelection.CreatedToday -> LocalDateRange(today, today)
            // RfiToday ends tomorrow, while Today starts and ends on today.
            this == RfiToday -> LocalDateRange(today, today.plusDays(1))
            // For WEEK, the range runs from today to today plus 7 days.
            this == DueNext(MONTH) || this == DueNext(TWO_WEEKS) || this == DueNext(WEEK) || this == Next(MONTH) || this == Next(TWO_WEEKS) || this == Next(WEEK) -> LocalDateRange(today, today.plusDays(rangeInDays.value))

            // RFI ranges end tomorrow so that today is included
            this == Last(RFI_WEEK) || this == Last(RFI_TWO_WEEKS) || this == Last(RFI_MONTH) -> LocalDateRange(today.minusDays(rangeInDays.value), today.plusDays(1))
            // For MONTH, the range runs from today minus 30 days to today. Choices not listed,
            // such as Custom or DueNext(RangeInDays(10)), reach the else branch and throw.
            this == CreatedInPast(MONTH) || this == CreatedInPast(TWO_WEEKS) || this == CreatedInPast(WEEK) || this == ClosedInPast(MONTH) || this == ClosedInPast(TWO_WEEKS) || this == ClosedInPast(WEEK) ||
                    this == Last(MONTH) || this == Last(TWO_WEEKS) || this == Last(WEEK) || this == Past(MONTH) || this == Past(TWO_WEEKS) || this == Past(WEEK) -> LocalDateRange(today.minusDays(rangeInDays.value), today)
            else -> throw IllegalStateException("Unsupported type")
        }

        // The selection is kept next to its bounds.
        return FilterDateRange(this, dateRange)
    }

    // MARK: DateRangeSelection

    @Parcelize
    object ClosedToday : DateRangeSelection(R.string.closed_today)
    @Parcelize
    data class CustomOverdue(override val stringRes: Int) : DateRangeSelection(stringRes)
    @Parcelize
    object DueToday : DateRangeSelection(R.string.due_today)
    @Parcelize
    object CreatedToday : DateRangeSelection(R.string.created_today)

    /**
     * Shares its label with Today but gets a different range in toFilterDateRange.
     */
    @Parcelize
    object RfiToday : DateRangeSelection(R.string.today)
    @Parcelize
    object Today : DateRangeSelection(R.string.today)
    @Parcelize
    object Unscheduled : DateRangeSelection(R.string.unscheduled)

    // MARK: Days

    @Parcelize
    data class ClosedInPast(override val rangeInDays: RangeInDays) : DateRangeSelection(R.string.closed_in_x_days, rangeInDays)
    @Parcelize
    data class CreatedInPast(override val rangeInDays: RangeInDays) : DateRangeSelection(R.string.created_in_past_x_days, rangeInDays)
    @Parcelize
    data class DueNext(override val rangeInDays: RangeInDays) : DateRangeSelection(R.string.due_next_x_days, rangeInDays)
    @Parcelize
    data class Last(override val rangeInDays: RangeInDays) : DateRangeSelection(R.string.last_x_days, rangeInDays)
    @Parcelize
    data class Next(override val rangeInDays: RangeInDays) : DateRangeSelection(R.string.next_x_days, rangeInDays)
    /**
     * Shares the range that ends yesterday with CustomOverdue.
     */
    @Parcelize
    object Overdue : DateRangeSelection(R.string.overdue)
    @Parcelize
    data class Past(override val rangeInDays: RangeInDays) : DateRangeSelection(R.string.past_x_days, rangeInDays)

    // MARK: Custom date range

    @Parcelize
    object Custom : DateRangeSelection(R.string.custom_date_range)
}
