package com.ixlebex.av2foundation.helpers

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.toInstant

/*Conventions:
    isoDateTime means a date-time string
    unixDateTime is a number of milliseconds since the epoch
 */
class DateTimeHelper {
    companion object {
        /**
         * Output is an ISO-8601 string in UTC, ending in Z.
         */
        fun unixToIsoString(unixDateTime: Long): String {
            val timestampInstant = Instant.fromEpochMilliseconds(unixDateTime)
            return timestampInstant.toString()
        }

        fun isoToUnix(isoDateTime: String?): Long {
            // Null input yields 0L; a malformed string throws from toInstant rather than returning
            // 0L.
            return isoDateTime?.toInstant()?.toEpochMilliseconds() ?: 0L
        }

        fun unixNow(): Long = Clock.System.now().toEpochMilliseconds()
        fun isoNow(): String = Clock.System.now().toString()
    }
}
