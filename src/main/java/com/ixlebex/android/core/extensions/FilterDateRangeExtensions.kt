package com.ixlebex.android.core.extensions

import android.content.res.Resources
import com.ixlebex.android.extensions.getText
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateRange
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import java.time.LocalDate
import java.time.ZoneId

/**
 * Null yields null. A Custom selection shows its actual dates, and any other selection shows its
 * own label.
 */
fun FilterDateRange?.getText(resources: Resources): String? = this?.let { filterDateRange ->
    when (filterDateRange.selection) {
        DateRangeSelection.Custom -> filterDateRange.dateRange.getText(resources)
        else -> filterDateRange.selection.getString(resources)
    }
}

/**
 * [LocalDate]'s only have first-party access up to day, so when we want to convert [FilterDateRange], a [LocalDate]
 * based range, we must convert it into an range of [DateTime](AbsoluteDateTime)'s.  These are represented in this code
 * as 'From Inclusive -- To Exclusive'.
 *
 *  LocalDate To FilterDateRange: Ex. Jan 1 To Jan 5
 *         From: Jan 1 00:00:00
 *           To: Jan 6 00:00:00
 */
fun FilterDateRange?.toPGFAbsoluteDateRange(): AbsoluteDateRange? = this?.let { filterDateRange ->
        AbsoluteDateRange(
            from = AbsoluteDateTime(filterDateRange.dateRange.from.atStartOfDay(ZoneId.systemDefault()).toInstant()),
            to = AbsoluteDateTime(filterDateRange.dateRange.to.atStartOfDay(ZoneId.systemDefault()).plusDays(1).toInstant())
        )
    }

/**
 * Both ends are inclusive whole days, unlike the end-exclusive range built by
 * toPGFAbsoluteDateRange. For example, Jan 1 to Jan 5 contains Jan 5.
 */
fun LocalDate.withinDateRange(range: FilterDateRange): Boolean =
    (range.dateRange.from.isBefore(this) || range.dateRange.from.isEqual(this)) &&
    (range.dateRange.to.isAfter(this) || range.dateRange.to.isEqual(this))
