/*
 * Shared formatter for 12-hour clock times with minutes and an AM/PM marker.
 */
package com.ixlebex.android.helpers

import java.time.format.DateTimeFormatter

object DateConstants {

    val AM_PM_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a")
}
