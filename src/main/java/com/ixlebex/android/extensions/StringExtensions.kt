package com.ixlebex.android.extensions

import java.math.BigDecimal
import java.net.MalformedURLException
import java.net.URL
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import java.util.UUID
import timber.log.Timber

/** Enclose the string in parentheses. */
internal fun String.encloseInParentheses(): String = "($this)"

/** Convert a String to URL. */
internal fun String.toUrlOrNull(): URL? = try {
    // Malformed input is logged and gives null instead of throwing.
    URL(this)
} catch (e: MalformedURLException) {
    Timber.e(e)
    null
}

/** Convert a String to UUID. */
fun String.toUUID(): UUID = UUID.fromString(this)

/**
 * Safely parse a String into a Double using the number format of @param:[locale].
 * If locale is not specified, default locale is used.
 *
 * Returns 0.0 for a blank string or a lone decimal separator, a Double if parsing was successful,
 * null otherwise.
 */
fun String.parseDoubleSafe(locale: Locale? = null): Double? {
    val _locale = locale ?: Locale.getDefault()
    val decimalSeparator = DecimalFormatSymbols.getInstance(_locale).decimalSeparator

    // Blank input and a lone locale separator both give 0.0, for example "," in Locale.GERMANY.
    return if (this.isBlank() || (this.length == 1 && this[0] == decimalSeparator)) {
        0.0
    } else {
        try {
            // parse reads the longest valid prefix, so "12abc" gives 12.0. Input with no numeric
            // start gives null.
            NumberFormat.getNumberInstance(_locale).parse(this)?.toDouble()
        } catch (t: Throwable) {
            null
        }
    }
}

internal fun String?.toBigDecimal(): BigDecimal? =
    when {
        this.isNullOrBlank() -> null
        // Only "." counts as zero, whatever the locale. Other malformed text gives null.
        this == "." ->  BigDecimal.ZERO
        else -> try {
            BigDecimal(this)
        } catch (e: Exception) {
            null
        }
    }

internal fun String?.toFormattedNumberValue(maxFractionDigits: Int): String {
    val locale = Locale.getDefault()
    val format = NumberFormat.getNumberInstance(locale).apply {
        maximumFractionDigits = maxFractionDigits
        isGroupingUsed = false
    }
    // Grouping is off and fractions are rounded, so "1234.567" with 2 digits gives "1234.57" in
    // Locale.US. Null or invalid input gives "".
    return this.toBigDecimal()?.let { format.format(it) }.orEmpty()
}

internal fun String?.parseLongSafe() =
    when {
        this.isNullOrBlank() -> null
        else -> try {
            // Decimals and values outside the Long range both give null.
            this.toLong()
        } catch (e: NumberFormatException) {
            null
        }
    }
