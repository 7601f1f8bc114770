/*
 * Reads and writes workplan plans for one project through SQLDelight-generated queries. A
 * single-plan lookup maps its row into the full plan model, while the searchable plan log maps
 * into a lighter log model. Upserts pass rows straight to the queries object, and bulk deletes go
 * through the inherited chunkedTransaction. Reads are wrapped in OneQuery or ListQuery. The
 * queries object also serves as the transacter, so transactions opened by the base class share the
 * same database.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanGroupMemberRole
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanPlanPermittedActions
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanPlanLogModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanPlanModel
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanPlan
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanPlanQueries
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanPlanRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.util_internal.toSqlLong

internal class ScheduleWorkplanPlanRepositoryImpl(
    projectUid: ProjectUid,
    private val planQueries: ScheduleWorkplanPlanQueries
) : ProjectScopedRepository<ScheduleWorkplanPlan>(
    projectUid
), ScheduleWorkplanPlanRepository {

    /**
     * The inherited chunkedTransaction relies on this transacter, so pointing it at the plan
     * queries keeps chunked deletes on the same database as every other statement here.
     */
    override val transacter: Transacter = planQueries

    override fun upsert(item: ScheduleWorkplanPlan) {
        planQueries.upsert(item)
    }

    override fun deleteAll() = planQueries.deleteAll()

    /**
     * The uid list goes to the inherited chunkedTransaction, which receives the generated plan
     * delete query as the operation to run.
     */
    override fun delete(planUids: List<ScheduleWorkplanPlanUid>) =
        chunkedTransaction(planUids, planQueries::delete)

    /**
     * Looks up a plan by uid and wraps the result in OneQuery, since the withUid query targets a
     * single row.
     */
    override fun getPlan(planUid: ScheduleWorkplanPlanUid): OneQuery<ScheduleWorkplanPlanModel> =
        OneQuery(
            planQueries.withUid(planUid, ::planModelMapper)
        )

    // A blank search query disables filtering.
    override fun getPlanLog(searchQuery: String): ListQuery<ScheduleWorkplanPlanLogModel> =
        ListQuery(
            planQueries.planLog(
                searchQuery.isNotBlank().toSqlLong(),
                searchQuery,
                ::planLogListModelMapper
            )
        )

    /**
     * The parameter order must match the columns the withUid query returns, with scheduleName
     * arriving last. Named arguments then place it next to scheduleId in the model. Both schedule
     * fields may be null.
     */
    private fun planModelMapper(
        uid: ScheduleWorkplanPlanUid,
        projectId: ProjectUid,
        scheduleId: ScheduleUid?,
        name: String,
        groupMembersRole: DbEnum<ScheduleWorkplanGroupMemberRole>,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        permittedActions: List<DbEnum<ScheduleWorkplanPlanPermittedActions>>,
        permittedAttributes: List<String>,
        syncVersion: Long,
        scheduleName: String?
    ): ScheduleWorkplanPlanModel =
        ScheduleWorkplanPlanModel(
            uid = uid,
            projectId = projectId,
            scheduleId = scheduleId,
            scheduleName = scheduleName,
            name = name,
            groupMembersRole = groupMembersRole,
            createdAt = createdAt,
            createdBy = createdBy,
            updatedAt = updatedAt,
            updatedBy = updatedBy,
            permittedActions = permittedActions,
            permittedAttributes = permittedAttributes,
            syncVersion = syncVersion
        )

    /**
     * Builds the row type for the plan log, which is narrower than the full plan model. It carries
     * only uid, name, update info and schedule name. The update fields and the schedule name may
     * be null.
     */
    private fun planLogListModelMapper(
        uid: ScheduleWorkplanPlanUid,
        name: String,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        scheduleName: String?
    ): ScheduleWorkplanPlanLogModel =
        ScheduleWorkplanPlanLogModel(
            uid = uid,
            name = name,
            updatedAt = updatedAt,
            updatedBy = updatedBy,
            scheduleName = scheduleName
        )
}
