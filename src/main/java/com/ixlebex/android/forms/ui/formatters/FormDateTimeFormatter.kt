/*
 * Builds localized java.time formatters for times, dates and combined date-times, each fixed to
 * the default locale and system zone read when the method is called, so a formatter kept after a
 * locale or zone change keeps the old settings.
 */
package com.ixlebex.android.forms.ui.formatters

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

object FormDateTimeFormatter {

    fun defaultTimeFormatter(
        formatStyle: FormatStyle = FormatStyle.SHORT
    ): DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(formatStyle)
        .withLocale(Locale.getDefault())
        .withZone(ZoneId.systemDefault())

    fun defaulDateFormatter(
        formatStyle: FormatStyle = FormatStyle.MEDIUM
    ): DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(formatStyle)
        .withLocale(Locale.getDefault())
        .withZone(ZoneId.systemDefault())

    /**
     * Date and time styles are set separately.
     */
    fun defaultDateTimeFormatter(
        dateStyle: FormatStyle = FormatStyle.MEDIUM,
        timeStyle: FormatStyle = FormatStyle.SHORT
    ): DateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(dateStyle, timeStyle)
        .withLocale(Locale.getDefault())
        .withZone(ZoneId.systemDefault())
}
