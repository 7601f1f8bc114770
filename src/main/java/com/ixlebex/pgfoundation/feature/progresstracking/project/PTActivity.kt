/*
 * Represents one activity row, tying an activity type to a tracked object with that activity's
 * maximum progress value.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid

data class PTActivity(
    val uid: PTActivityUid,
    val activityTypeUid: PTActivityTypeUid,
    val objectUid: PTObjectUid,
    val maxValue: Float
) {
    /**
     * Supplies column converters: the typed uids are stored as String, and the Float maxValue as
     * Double.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<PTActivityUid, String>,
        val activityTypeUidAdapter: ColumnAdapter<PTActivityTypeUid, String>,
        val objectUidAdapter: ColumnAdapter<PTObjectUid, String>,
        val maxValueAdapter: ColumnAdapter<Float, Double>
    )
}
