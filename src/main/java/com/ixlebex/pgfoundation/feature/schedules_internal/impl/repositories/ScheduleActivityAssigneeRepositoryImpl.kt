/*
 * Project-scoped SQLDelight repository for schedule activity assignees. Writes and deletes go
 * straight to the generated ScheduleActivityAssigneeQueries, while reads wrap its queries in
 * ListQuery or OneQuery. Each read passes scheduleActivityAssigneeMapper, so rows come back as
 * ScheduleActivityAssigneeModel. The same queries object also serves as the transacter exposed to
 * the base class.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleActivityAssigneeUid
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityAssigneeModel
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityAssignee
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityAssigneeQueries
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityAssigneeRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class ScheduleActivityAssigneeRepositoryImpl(projectUid: ProjectUid, private val scheduleActivityAssigneeQueries: ScheduleActivityAssigneeQueries) :
    ProjectScopedRepository<ScheduleActivityAssignee>(projectUid), ScheduleActivityAssigneeRepository {

    /**
     * Generated SQLDelight query classes are Transacters, so transactions opened through this
     * property run on the queries object itself.
     */
    override val transacter: Transacter = scheduleActivityAssigneeQueries

    override fun upsert(item: ScheduleActivityAssignee) {
        scheduleActivityAssigneeQueries.upsert(item)
    }

    override fun selectAll() = ListQuery(
        scheduleActivityAssigneeQueries.selectAll(::scheduleActivityAssigneeMapper)
    )

    override fun deleteAll() {
        scheduleActivityAssigneeQueries.deleteAll()
    }

    override fun delete(assigneeUids: List<ScheduleActivityAssigneeUid>) {
        // Hands the uid list and the query's delete function to chunkedTransaction from
        // ProjectScopedRepository.
        chunkedTransaction(assigneeUids, scheduleActivityAssigneeQueries::delete)
    }

    override fun activityAssigneeWithUid(uid: ScheduleActivityAssigneeUid): OneQuery<ScheduleActivityAssigneeModel> =
        OneQuery(
            scheduleActivityAssigneeQueries.withUid(uid, ::scheduleActivityAssigneeMapper)
        )


    override fun activityAssigneeWithActivityUid(activityUid: ScheduleActivityUid):
            ListQuery<ScheduleActivityAssigneeModel> =
        ListQuery(
            scheduleActivityAssigneeQueries.withActivityUid(activityUid.uidString, ::scheduleActivityAssigneeMapper)
        )

    /**
     * The parameters follow the selected columns in order, as SQLDelight's mapper overloads
     * require, and a null name or type is passed through unchanged.
     */
    internal fun scheduleActivityAssigneeMapper(
        uid: ScheduleActivityAssigneeUid,
        activityId: String,
        name: String?,
        type: String?,
    ): ScheduleActivityAssigneeModel = ScheduleActivityAssigneeModel(
        uid,
        activityId,
        name,
        type,
    )
}
