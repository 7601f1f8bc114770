package com.ixlebex.android.forms.ui.formatters

import java.text.NumberFormat
import java.util.Locale
import kotlin.math.floor

object FormValueFormatter {
    const val MAX_DIGITS_AFTER_DECIMAL_DEFAULT = 5
    const val MAX_DIGITS_AFTER_DECIMAL_AGGREGATION = 2
    const val MAX_DIGITS_AFTER_DECIMAL_DECIMAL_HOURS = 4
    /**
     * Milliseconds in one hour: 60 * 60 * 1000 = 3,600,000.
     */
    private const val DECIMAL_HOURS_MILLIS_SCALE_FACTOR = 60 * 60 * 1000

    /**
     * @param locale Number format will be localized to specified locale
     * @param maxDigitsAfterDecimal Maximum digits allowed after decimal point (default: 5)
     * @return DecimalFormat with no thousands separator and max fraction digits set
     */
    fun getDecimalFormat(
        locale: Locale,
        maxDigitsAfterDecimal: Int = MAX_DIGITS_AFTER_DECIMAL_DEFAULT
    ) = NumberFormat.getNumberInstance(locale).apply {
        maximumFractionDigits = maxDigitsAfterDecimal
        // With grouping off, 12345.5 prints without a thousands separator in any locale.
        isGroupingUsed = false
    }

    /**
     * @param locale Number format will be localized to specified locale
     * @return DecimalFormat with no thousands separator and no digits after decimal point
     */
    fun getIntegerFormat(locale: Locale) = getDecimalFormat(
        locale = locale,
        maxDigitsAfterDecimal = 0
    )

    fun getDecimalHourFormat(locale: Locale) = getDecimalFormat(
        locale = locale,
        maxDigitsAfterDecimal = MAX_DIGITS_AFTER_DECIMAL_DECIMAL_HOURS
    )

    /**
     * Return a decimal hour value.
     *  If decimal hour value is an integer, use the integer format
     *  Otherwise use the decimal format
     */
    fun decimalHourstoDisplayValue(
        decimalHours: Double,
        decimalFormat: NumberFormat,
        integerFormat: NumberFormat? = null
    ): String = integerFormat?.let {
        // A whole value such as 3.0 uses the integer format and shows 3, while 1.5 keeps its
        // fraction. Without an integer format, every value goes through decimalFormat.
        if (floor(decimalHours) == decimalHours) {
            integerFormat.format(decimalHours)
        } else {
            decimalFormat.format(decimalHours)
        }
    } ?: decimalFormat.format(decimalHours)

    /**
     * Example: 5,400,000 ms / 3,600,000 = 1.5 hours, shown to at most four decimals with
     * getDecimalHourFormat.
     */
    fun msToDecimalHoursDisplayValue(
        ms: Long,
        decimalFormat: NumberFormat,
        integerFormat: NumberFormat? = null
    ): String = decimalHourstoDisplayValue(
        (ms.toDouble() / DECIMAL_HOURS_MILLIS_SCALE_FACTOR.toDouble()),
        decimalFormat,
        integerFormat
    )
}
