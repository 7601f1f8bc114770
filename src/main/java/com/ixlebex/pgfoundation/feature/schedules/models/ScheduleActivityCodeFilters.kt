/*
 * Describes a filter over activity codes by one code name and a list of accepted string values.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.util_internal.toSqlLong

data class ScheduleActivityCodeFilters(
    val codeName: String = "",
    val activityCodeValues: List<String> = emptyList()
) {
    /**
     * Recomputed on each read from whether any values are given and passed through toSqlLong, so
     * an empty list gives the false form.
     */
    val codeEnabled
        get() = activityCodeValues.isNotEmpty().toSqlLong()
}
