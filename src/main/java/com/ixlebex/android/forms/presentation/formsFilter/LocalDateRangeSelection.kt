/*
 * Describes date-range filter presets as day counts relative to the current date and turns them
 * into a concrete LocalDateRange on demand. Today, Last and Next store offsets, while Custom
 * carries a fixed range and ignores the offsets. Because the conversion reads the clock on every
 * call, the same selection gives a different range on a later day.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.annotation.StringRes
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.LocalDateRange
import java.time.LocalDate

sealed class LocalDateRangeSelection(
    @StringRes open val stringRes: Int = 0,
    open val fromDayOffset: Long = 0,
    open val toDayOffset: Long = 0,
) {
    data object Today : LocalDateRangeSelection(
        stringRes = R.string.acc_forms_filter_date_range_today,
        fromDayOffset = 0,
        toDayOffset = 0,
    )

    /**
     * Ends today and starts fromDayOffset days earlier; for example, an offset of 7 spans today
     * minus 7 days through today.
     */
    data class Last(
        @StringRes override val stringRes: Int,
        override val fromDayOffset: Long,
    ) : LocalDateRangeSelection(
        stringRes = stringRes,
        fromDayOffset = fromDayOffset,
        toDayOffset = 0,
    )

    /**
     * Starts today and ends toDayOffset days later; for example, an offset of 3 spans today
     * through today plus 3 days.
     */
    data class Next(
        @StringRes override val stringRes: Int,
        override val toDayOffset: Long,
    ) : LocalDateRangeSelection(
        stringRes = stringRes,
        fromDayOffset = 0,
        toDayOffset = toDayOffset,
    )

    /**
     * The zero offsets passed to the base class are unused, because the conversion returns
     * localDateRange unchanged.
     */
    data class Custom(
        @StringRes override val stringRes: Int,
        val localDateRange: LocalDateRange,
    ) : LocalDateRangeSelection(
        stringRes = stringRes,
        fromDayOffset = 0,
        toDayOffset = 0,
    )

    fun toLocalDateRange(): LocalDateRange {
        val today = LocalDate.now()
        /**
         * The when is exhaustive over the sealed subclasses, so any new subclass needs its own
         * branch here.
         */
        return when (this) {
            is Custom -> localDateRange
            is Last -> LocalDateRange(
                from = today.minusDays(fromDayOffset),
                to = today,
            )
            Today -> LocalDateRange(
                from = today,
                to = today,
            )

            is Next -> LocalDateRange(
                from = today,
                to = today.plusDays(toDayOffset),
            )
        }
    }
}
