/*
 * Gives project-scoped access to schedule rows by forwarding each call to the generated
 * ScheduleQueries. Reads wrap the generated query in ListQuery or OneQuery, together with one of
 * three mappers that build ScheduleModel, ScheduleLogModel or ScheduleActivityAssigneeModel from
 * the columns. Writes call the queries directly, except the list delete, which goes through
 * chunkedTransaction. The queries object is also the transacter, so transactions and queries run
 * through the same object.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleActivityAssigneeUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.SchedulePermittedActions
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityAssigneeModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleLogModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleModel
import com.ixlebex.pgfoundation.feature.schedules.project.Schedule
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleQueries
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.util_internal.toSqlLong

/**
 * projectUid is handed only to ProjectScopedRepository and is not kept in this class.
 */
internal class ScheduleRepositoryImpl(
    projectUid: ProjectUid,
    private val scheduleQueries: ScheduleQueries
) : ProjectScopedRepository<Schedule>(projectUid), ScheduleRepository {

    /**
     * Satisfies the supertype's transacter member with scheduleQueries itself, so any transaction
     * opened through it wraps the same queries object that this class uses.
     */
    override val transacter: app.cash.sqldelight.Transacter = scheduleQueries

    override fun upsert(item: Schedule) {
        scheduleQueries.upsert(item)
    }

    override fun selectAll(): ListQuery<ScheduleModel> {
        return ListQuery(scheduleQueries.selectAll(::scheduleListModelMapper))
    }

    override fun selectAllValid(): ListQuery<ScheduleModel> {
        return ListQuery(scheduleQueries.selectAllValid(::scheduleListModelMapper))
    }

    override fun deleteAll() {
        scheduleQueries.deleteAll()
    }

    /**
     * Hands the whole uid list and the delete query, as a function reference, to
     * chunkedTransaction instead of calling delete here.
     */
    override fun delete(scheduleUids: List<ScheduleUid>) {
        chunkedTransaction<ScheduleUid>(scheduleUids, scheduleQueries::delete)
    }

    /**
     * Reuses scheduleListModelMapper, so one schedule is built the same way as the rows from
     * selectAll and selectAllValid.
     */
    override fun getSchedule(scheduleId: ScheduleUid): OneQuery<ScheduleModel> {
        return OneQuery(scheduleQueries.withUid(scheduleId, ::scheduleListModelMapper))
    }

    /**
     * The flag is derived from the text. For "  ", isNotBlank is false, and for "pump" it is true.
     * The raw text is passed unchanged in both cases, so the query must check the flag to ignore a
     * blank search.
     */
    override fun getScheduleLog(searchQuery: String): ListQuery<ScheduleLogModel> {
        return ListQuery(
            scheduleQueries.scheduleLog(
                searchQueryEnabled = searchQuery.isNotBlank().toSqlLong(),
                searchQuery = searchQuery,
                mapper = ::scheduleLogListModelMapper
            )
        )
    }

    /**
     * A null syncVersion is passed through as is, so the stored last-view version can be cleared.
     */
    override fun setLastViewSyncVersion(syncVersion: Long?, uid: ScheduleUid) {
        scheduleQueries.setLastViewSyncVersion(
            lastViewSyncVersion = syncVersion,
            uid = uid
        )
    }

    /**
     * Unlike withUid, this query takes the uid as its string form via uidString, not as a
     * ScheduleUid.
     */
    override fun getAllAsigneesInSchedule(scheduleId: ScheduleUid): ListQuery<ScheduleActivityAssigneeModel> =
        ListQuery(
            scheduleQueries.selectAllActivitiesAssignees(
                scheduleUid = scheduleId.uidString,
                mapper = ::scheduleActivityAssigneeMapper,
            )
        )

    /**
     * SQLDelight calls this mapper with columns by position, so the parameter order must match the
     * selectAll, selectAllValid and withUid result columns.
     */
    internal fun scheduleListModelMapper(
        uid: ScheduleUid,
        projectId: ProjectUid,
        name: String,
        type: String,
        fileUrn: String,
        folderUrn: String,
        importStatus: String,
        dataDate: AbsoluteDateTime?,
        valid: Boolean,
        isPublic: Boolean,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        syncVersion: Long,
        lastViewSyncVersion: Long?,
        permittedActions: List<DbEnum<SchedulePermittedActions>>,
        revisionId: String?
    ): ScheduleModel = ScheduleModel(
        uid = uid,
        projectId = projectId,
        revisionId = revisionId,
        name = name,
        type = type,
        fileUrn = fileUrn,
        folderUrn = folderUrn,
        importStatus = importStatus,
        dataDate = dataDate,
        valid = valid,
        isPublic = isPublic,
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        syncVersion = syncVersion,
        lastViewSyncVersion = lastViewSyncVersion,
        permittedActions = permittedActions.mapNotNull { it.enumValue() },
    )

    /**
     * Copies the four columns one-to-one. A null name or type stays null in the model.
     */
    internal fun scheduleActivityAssigneeMapper(
        uid: ScheduleActivityAssigneeUid,
        activityId: String,
        name: String?,
        type: String?,
    ): ScheduleActivityAssigneeModel {
        return ScheduleActivityAssigneeModel(
            uid = uid,
            activityId = activityId,
            name = name,
            type = type,
        )
    }

    /**
     * Parameters follow the scheduleLog result columns by position. connectedPlans is a non-null
     * Long, so the query must always return a count for it.
     */
    internal fun scheduleLogListModelMapper(
        uid: ScheduleUid,
        name: String,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        syncVersion: Long,
        planName: String?,
        connectedPlans: Long,
    ): ScheduleLogModel = ScheduleLogModel(
        uid = uid,
        name = name,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        syncVersion = syncVersion,
        planName = planName,
        connectedPlans = connectedPlans,
    )
}
