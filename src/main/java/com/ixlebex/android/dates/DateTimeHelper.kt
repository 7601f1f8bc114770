/*
 * Builds java.time formatters from DateConstants patterns; java.time needs API 26, which the
 * RequiresApi marks require.
 */
package com.ixlebex.android.dates

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateTimeHelper {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun getDefaultDateTimeFormatter(context: Context): DateTimeFormatter {
        // withZone lets the formatter print an Instant directly, whose date fields it could not
        // otherwise resolve.
        return DateTimeFormatter.ofPattern("${DateConstants.DATE_FORMAT_STRING} ${DateConstants.getTimeFormatString(context)}")
            .withLocale(Locale.getDefault())
            .withZone(ZoneId.systemDefault())
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun getTwoDigitDateFormatter(): DateTimeFormatter = DateTimeFormatter.ofPattern(DateConstants.DATE_FORMAT_TWO_DIGIT)
}
