/*
 * Describes one dependency from a source to a target within the schedule named by scheduleId, with
 * a display label for its type and a driving flag.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.ScheduleDependenciesUid

data class ScheduleDependencyModel(
    val uid: ScheduleDependenciesUid,
    val source: String,
    val target: String,
    val typeLabel: String,
    val isDriving: Boolean,
    val scheduleId: String
)
