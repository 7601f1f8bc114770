/*
 * Builds ScheduleDependencies from its wire JSON, passing uid, source, target, type label, driving
 * flag and schedule id positionally in constructor order.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleDependencies
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleDependenciesJson

fun ScheduleDependenciesJson.convertToScheduleDependency(): ScheduleDependencies {
    return ScheduleDependencies(
        uid,
        source,
        target,
        typeLabel,
        isDriving,
        scheduleId
    )
}
