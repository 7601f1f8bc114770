package com.ixlebex.android.domain.schedule

import android.content.res.Resources
import com.ixlebex.android.domain.R

/**
 * A data class for storing the names of activities in the schedule.
 *
 * @param map maps a WBS ID to an activity name.
 */
data class ActivityNameMap(val map: Map<String, String> = emptyMap())

fun ActivityNameMap.path(wbsIdPath: List<String>?, resources: Resources): String? {
    return if (wbsIdPath.isNullOrEmpty()) null
    else {
        val directedArrowString = resources.getString(R.string.schedule_forward_chevron)
        // Joins in reverse order: ["b", "a"] with only "a" mapped to "Site" gives "Site", chevron,
        // then the unspecified label.
        wbsIdPath.reversed().joinToString(directedArrowString) {
            map[it] ?: resources.getString(R.string.schedule_activity_unspecified)
        }
    }
}
