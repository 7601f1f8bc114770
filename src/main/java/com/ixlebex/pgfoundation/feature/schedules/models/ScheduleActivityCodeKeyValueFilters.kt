/*
 * Same filter shape as the string variant, except that the accepted values are code uids rather
 * than strings.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.util_internal.toSqlLong

data class ScheduleActivityCodeKeyValueFilters(
    val codeName: String = "",
    val activityCodeValues: List<ScheduleActivityCodeUid> = emptyList()
) {
    /**
     * Recomputed on each read: a non-empty uid list gives the toSqlLong form of true, an empty
     * list the form of false.
     */
    val codeEnabled
        get() = activityCodeValues.isNotEmpty().toSqlLong()
}
