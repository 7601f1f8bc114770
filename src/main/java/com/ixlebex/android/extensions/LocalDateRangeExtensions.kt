/*
 * Formats a nullable date range as localized text with a shared two-digit date formatter.
 */
package com.ixlebex.android.extensions

import android.content.res.Resources
import com.ixlebex.android.dates.DateTimeHelper
import com.ixlebex.android.filters.LocalDateRange
import com.ixlebex.android.genericviews.R

private val dateFormatter = DateTimeHelper.getTwoDigitDateFormatter()

/**
 * A null range gives null rather than an empty string. Otherwise both dates are formatted and
 * inserted into the date_range_format resource.
 */
fun LocalDateRange?.getText(resources: Resources): String? {
    return if (this == null) {
        null
    } else {
        resources.getString(R.string.date_range_format, from.format(dateFormatter), to.format(dateFormatter))
    }
}
