/*
 * Converts millisecond durations to decimal hours rounded to four places, and turns hours into
 * display text. Whole values use the default locale's number format with no fraction digits and no
 * grouping. Other values use Kotlin's Double string form.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.ixlebex.android.extensions.round
import java.text.NumberFormat
import java.util.Locale

/**
 * Utility class and constants used around the PGF package
 */
object PgfFormat {

    const val ROUNDED_HOURS = "rounded_hours"

    /**
     * 3,600,000 ms per hour.
     */
    const val DECIMAL_HOURS_MILLIS_SCALE_FACTOR = 60 * 60 * 1000

    private const val DECIMAL_HOUR_ROUND_DECIMAL_PLACES = 4

    const val MAX_FRACTIONAL_DIGITS = 5

    fun toFormattedHours(hoursInMillis: Long): String {
        val hours = toDecimalHours(hoursInMillis)
        return toFormattedHours(hours)
    }

    fun toFormattedHours(decimalHours: Double): String {
        // 7,200,000 ms gives 2.0, which is printed as "2". 5,400,000 ms gives 1.5, which is
        // printed as "1.5" with a dot whatever the locale.
        return if (Math.floor(decimalHours) == decimalHours) {
            val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
            numberFormat.maximumFractionDigits = 0
            numberFormat.isGroupingUsed = false
            numberFormat.format(decimalHours)
        } else {
            "$decimalHours"
        }
    }

    /**
     * 1,000,000 ms is 0.2777… hours before it is rounded to four decimal places.
     */
    fun toDecimalHours(hoursInMillis: Long) = (hoursInMillis.toDouble()/
        DECIMAL_HOURS_MILLIS_SCALE_FACTOR).round(DECIMAL_HOUR_ROUND_DECIMAL_PLACES)
}
