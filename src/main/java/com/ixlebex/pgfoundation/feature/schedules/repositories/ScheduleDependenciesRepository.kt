/*
 * Declares read and delete access to schedule dependencies, looked up by uid, or by a source or
 * target id within one schedule passed as a plain String.
 */
package com.ixlebex.pgfoundation.feature.schedules.repositories

import com.ixlebex.pgfoundation.ScheduleDependenciesUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleDependencyModel

interface ScheduleDependenciesRepository {
    fun selectAll(): ListQuery<ScheduleDependencyModel>

    fun dependencyWithUid(uid: ScheduleDependenciesUid): OneQuery<ScheduleDependencyModel>

    /**
     * Source and target lookups return lists, so one id can match many dependencies.
     */
    fun dependencyWithSource(scheduleId: String, source: String): ListQuery<ScheduleDependencyModel>

    fun dependencyWithTarget(scheduleId: String, target: String): ListQuery<ScheduleDependencyModel>

    fun deleteAll()

    fun delete(dependencyUids: List<ScheduleDependenciesUid>)
}
