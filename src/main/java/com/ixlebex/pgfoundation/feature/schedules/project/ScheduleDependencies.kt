/*
 * Represents a typed dependency from a source to a target within a schedule, with an isDriving
 * flag; only its uid passes through a string column adapter.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ScheduleDependenciesUid

data class ScheduleDependencies(
    val uid: ScheduleDependenciesUid,
    val source: String,
    val target: String,
    val typeLabel: String,
    val isDriving: Boolean,
    val scheduleId: String, ) {
    class Adapter(
        val uidAdapter: ColumnAdapter<ScheduleDependenciesUid, String>,
    )
}
