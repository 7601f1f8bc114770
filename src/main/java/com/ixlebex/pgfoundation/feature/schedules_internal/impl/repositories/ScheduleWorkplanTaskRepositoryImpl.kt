/*
 * Stores and reads the workplan tasks of one project through SQLDelight-generated queries, and
 * hands user edits to the sync push pipeline. Reads wrap a generated query in OneQuery or
 * ListQuery and pass a private mapper that turns each row into a detail model, a log model, a set
 * of user uids or a finish-date request. Direct writes run on taskQueries, and multi-statement
 * writes are grouped in a transaction on the same transacter. Edits made through
 * updateScheduleWorkplanTask instead become a ModifyScheduleWorkplanTaskOperation queued on the
 * push consumer. Reference counts come from RelationshipRepository.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanPlanPermittedActions
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskKind
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskPriority
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.feature.schedules.models.PercentageRangeFilter
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleUserUids
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskFilterModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskModel.ScheduleWorkplanTaskDetailsModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskModel.ScheduleWorkplanTaskLogModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskUpdateModel
import com.ixlebex.pgfoundation.feature.schedules.models.toScheduleWorkplanTaskFieldValue
import com.ixlebex.pgfoundation.feature.schedules.models.extensions.trimToFloat
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanTask
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanTaskQueries
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import com.ixlebex.pgfoundation.feature.schedules.util.FinishDateCalculationRequest
import com.ixlebex.pgfoundation.feature.schedules_internal.push.ModifyScheduleWorkplanTaskOperation
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.recursiveIsObjNull
import com.ixlebex.pgfoundation.util_internal.toSqlLong

import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray

/**
 * The push consumer is taken through a provider function, so it is looked up again on every update
 * call rather than held as a field. projectUid is only forwarded to ProjectScopedRepository.
 */
class ScheduleWorkplanTaskRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val taskQueries: ScheduleWorkplanTaskQueries,
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
    private val relationshipRepository: RelationshipRepository
) : ProjectScopedRepository<ScheduleWorkplanTask>(projectUid),
    ScheduleWorkplanTaskRepository {

    /**
     * The transacter is the query object itself, so transacter.transaction blocks below group the
     * taskQueries statements they contain into one database transaction.
     */
    override val transacter: Transacter = taskQueries

    override fun upsert(item: ScheduleWorkplanTask) {
        taskQueries.upsert(item)
    }

    override fun deleteAll() {
        taskQueries.deleteAll()
    }

    /**
     * Passes the uid list and the generated delete query to chunkedTransaction from
     * ProjectScopedRepository instead of issuing one delete for the whole list.
     */
    override fun delete(taskUids: List<ScheduleWorkplanTaskUid>) {
        chunkedTransaction(taskUids, taskQueries::delete)
    }

    /**
     * Uses the details mapper, so the withUid query must return columns in the exact order of
     * taskDetailsModelMapper's parameters.
     */
    override fun getTask(taskUid: ScheduleWorkplanTaskUid): OneQuery<ScheduleWorkplanTaskDetailsModel> {
        return OneQuery(taskQueries.withUid(taskUid, ::taskDetailsModelMapper))
    }

    /**
     * Same uid lookup as getTask, but through the log mapper, which leaves out parent assignment,
     * creation and permitted-action fields.
     */
    override fun getTaskLog(taskUid: ScheduleWorkplanTaskUid): OneQuery<ScheduleWorkplanTaskLogModel> {
        return OneQuery(taskQueries.logWithUid(taskUid, ::taskLogModelMapper))
    }

    /**
     * Rows are mapped to the log model; any uid with no stored task simply yields no row.
     */
    override fun getTasks(taskUids: List<ScheduleWorkplanTaskUid>): ListQuery<ScheduleWorkplanTaskLogModel> {
        return ListQuery(taskQueries.withTaskUids(taskUids, ::taskLogModelMapper))
    }

    /**
     * Returns the location uids that the selectLocationUids query finds for tasks of the given
     * plan.
     */
    override fun getTaskLocationUids(planUid: ScheduleWorkplanPlanUid): ListQuery<GGLocationUid> {
        return ListQuery(taskQueries.selectLocationUids(planUid))
    }

    /**
     * Runs one parameterised query for every filter combination, where each filter group is
     * switched on or off by its own flag.
     */
    override fun allTasksSearchBy(
        planUid: ScheduleWorkplanPlanUid,
        searchQuery: String,
        filterModel: ScheduleWorkplanTaskFilterModel
    ): ListQuery<ScheduleWorkplanTaskLogModel> {

        // Each boolean is sent as a SQL long through toSqlLong, and enum lists are wrapped in
        // DbEnum.Value to match the column type. The percentage range set becomes six separate
        // flags: a set holding Percent0_25 and Percent100 sends 1 for those two and 0 for the
        // other four. A blank search string sends a false search flag, so whitespace-only text
        // does not narrow the results. Sort direction goes in as the literal "ASC" or "DESC", and
        // the sort column as sort.sort.value.
        return ListQuery(taskQueries.selectAllTasksWithFilter(planUid,
            filterModel.filterStatusEnabled.toSqlLong(),
            filterModel.status.map { DbEnum.Value(it) },
            filterModel.filterSubTypeEnabled.toSqlLong(),
            filterModel.workType.map { DbEnum.Value(it) },
            filterModel.filterTypeEnabled.toSqlLong(),
            filterModel.type.map { DbEnum.Value(it) },
            filterModel.filterPriorityEnabled.toSqlLong(),
            filterModel.priority.map { DbEnum.Value(it) },
            filterModel.filterPercentageEnabled.toSqlLong(),
            filterModel.filterPercentNullEnabled.toSqlLong(),
            filterModel.percentageRange.contains(PercentageRangeFilter.Percent0_25).toSqlLong(),
            filterModel.percentageRange.contains(PercentageRangeFilter.Percent25_50).toSqlLong(),
            filterModel.percentageRange.contains(PercentageRangeFilter.Percent50_75).toSqlLong(),
            filterModel.percentageRange.contains(PercentageRangeFilter.Percent75_100).toSqlLong(),
            filterModel.percentageRange.contains(PercentageRangeFilter.Percent0).toSqlLong(),
            filterModel.percentageRange.contains(PercentageRangeFilter.Percent100).toSqlLong(),
            filterModel.filterCompanyEnabled.toSqlLong(),
            filterModel.company,
            filterModel.unassignedCompany.toSqlLong(),
            filterModel.filterRoleEnabled.toSqlLong(),
            filterModel.role,
            filterModel.unassignedRole.toSqlLong(),
            filterModel.filterAssigneeEnabled.toSqlLong(),
            filterModel.assignee,
            filterModel.unassignedUser.toSqlLong(),
            filterModel.filterDateRangeEnabled.toSqlLong(),
            filterModel.filterDateRangeIsValid.toSqlLong(),
            filterModel.unscheduled.toSqlLong(),
            filterModel.overdue.toSqlLong(),
            filterModel.dateRange.from,
            filterModel.dateRange.to,
            searchQuery.isNotBlank().toSqlLong(),
            searchQuery,
            if(filterModel.sort.ascending) "ASC" else "DESC",
            filterModel.sort.sort.value,

            ::taskLogModelMapper
        ))
    }

    /**
     * Each row yields a planned start and planned duration keyed by task uid, for a caller to
     * compute finish dates from and write back through updateFinishDates.
     */
    override fun getFinishDateCalculationData(): ListQuery<FinishDateCalculationRequest<ScheduleWorkplanTaskUid>> {
        return ListQuery(taskQueries.selectFinishDateCalculationData(::finishDateCalculationRequestMapper))
    }

    /**
     * Writes every entry in a single transaction, so the new finish dates are committed together.
     * A null value stores a null finish date, and an empty map runs an empty transaction.
     */
    override fun updateFinishDates(taskFinishDates: Map<ScheduleWorkplanTaskUid, RelativeDate?>) {
        transacter.transaction {
            taskFinishDates.forEach { (uid, finishDate) ->
                taskQueries.setFinishDate(finishDate, uid)
            }
        }
    }

    /**
     * Only the status column is written here, inside its own transaction.
     */
    fun updateStatusAndActualDuration(
        taskUid: ScheduleWorkplanTaskUid,
        status: ScheduleWorkplanTaskStatus
    ) {
        transacter.transaction {
            taskQueries.setStatus(DbEnum.Value(status), taskUid)
        }
    }

    /**
     * Status and completion percentage are written in one transaction so they change together. The
     * percentage defaults to null, and a null argument stores null rather than leaving the old
     * value. The Float is widened to Double for the column.
     */
    fun updateTaskProgress(
        taskUid: ScheduleWorkplanTaskUid,
        status: ScheduleWorkplanTaskStatus,
        completionPercentage: Float? = null
    ) {
        transacter.transaction {
            taskQueries.setStatus(DbEnum.Value(status), taskUid)
            taskQueries.setCompletionPercentage(completionPercentage?.toDouble(), taskUid)
        }
    }

    /**
     * Does not write the task table itself. It builds a push operation from the update model's
     * field values and hands it this repository and the download sync state repository, which the
     * operation may use when it runs.
     */
    override fun updateScheduleWorkplanTask(
        operationDescription: String,
        updatedModel: ScheduleWorkplanTaskUpdateModel
    ): OperationUid {
        val modifyTaskOperation = ModifyScheduleWorkplanTaskOperation(
            operationDescription,
            updatedModel.uid,
            updatedModel.toScheduleWorkplanTaskFieldValue(),
            this,
            downloadSyncStateRepository
        )
        // The consumer is fetched from the provider at this point, and the operation is queued on
        // it. The returned uid lets callers track that queued operation.
        pushOperationConsumerProvider().add(modifyTaskOperation)
        return modifyTaskOperation.uid
    }

    /**
     * The query returns three JSON array strings, and assigneeUidsMapper decodes each into a list.
     */
    override fun getAssigneeUids(planUid: ScheduleWorkplanPlanUid): OneQuery<ScheduleUserUids> {
        return OneQuery(taskQueries.selectAssignees(planUid, ::assigneeUidsMapper))
    }

    /**
     * Wraps the generated hasTasks query for the plan as a single Boolean result.
     */
    override fun hasTasks(planUid: ScheduleWorkplanPlanUid): OneQuery<Boolean> {
        return OneQuery(taskQueries.hasTasks(planUid))
    }

    /**
     * Relationships are keyed by plan and task together: plan uid "p1" and task uid "t9" give the
     * entity uid "p1:t9".
     */
    override fun getReferenceCount(
        planUid: ScheduleWorkplanPlanUid,
        taskUid: ScheduleWorkplanTaskUid
    ): OneQuery<Long> {
        return relationshipRepository.getRelationshipsCount(
            RelationshipEntityUid(
                "${planUid.uidString}:${taskUid.uidString}"
            )
        )
    }

    /**
     * Parameter order and types must match the columns of the withUid query, because the generated
     * code calls this mapper positionally. type passes TASK as the fallback value to enumValue. A
     * null permittedActions column becomes an empty list, and mapNotNull drops entries whose
     * enumValue() returns null. completionPercentage is narrowed to Float through trimToFloat.
     */
    @Suppress("LongParameterList", "LongMethod")
    private fun taskDetailsModelMapper(
        uid: ScheduleWorkplanTaskUid,
        planId: ScheduleWorkplanPlanUid,
        planName: String?,
        uniqueId: Long,
        activityUniqueId: String?,
        parentTaskId: ScheduleWorkplanTaskUid?,
        parentTaskName: String?,
        name: String,
        description: String?,
        type: DbEnum<ScheduleWorkplanTaskType>,
        subType: DbEnum<ScheduleWorkplanTaskSubType>,
        status: DbEnum<ScheduleWorkplanTaskStatus>,
        priority: DbEnum<ScheduleWorkplanTaskPriority>?,
        completionPercentage: Double?,
        start: RelativeDate?,
        finish: RelativeDate?,
        duration: Long?,
        locationId: GGLocationUid?,
        wbsId: ScheduleWorkplanWbsUid?,
        wbsFallbackName: String?,
        assignedTo: String?,
        company: String?,
        role: String?,
        parentAssignedTo: String?,
        parentCompany: String?,
        parentRole: String?,
        crewSize: Int?,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        permittedActions: List<DbEnum<ScheduleWorkplanPlanPermittedActions>>?,
        isChildTask: Boolean
    ): ScheduleWorkplanTaskDetailsModel {
        return ScheduleWorkplanTaskDetailsModel(
            uid = uid,
            planId = planId,
            planName = planName,
            uniqueId = uniqueId,
            activityUniqueId = activityUniqueId,
            parentTaskId = parentTaskId,
            parentTaskName = parentTaskName,
            name = name,
            description = description,
            type = type.enumValue(ScheduleWorkplanTaskType.TASK),
            subType = subType.enumValue(),
            kind = taskKind(isChildTask, parentTaskId),
            status = status.enumValue(),
            priority = priority?.enumValue(),
            completionPercentage = completionPercentage?.trimToFloat,
            start = start,
            finish = finish,
            duration = duration,
            locationId = locationId,
            wbsId = wbsId,
            wbsFallbackName = wbsFallbackName,
            assignedTo = assignedTo,
            company = company,
            role = role,
            parentAssignedTo = parentAssignedTo,
            parentCompany = parentCompany,
            parentRole = parentRole,
            crewSize = crewSize,
            createdAt = createdAt,
            createdBy = createdBy,
            updatedAt = updatedAt,
            updatedBy = updatedBy,
            permittedActions = permittedActions?.mapNotNull { it.enumValue() } ?: emptyList()
        )
    }

    /**
     * Shared by logWithUid, withTaskUids and selectAllTasksWithFilter, so all three queries must
     * return this exact column order. Enum handling and kind derivation match
     * taskDetailsModelMapper.
     */
    @Suppress("LongParameterList")
    private fun taskLogModelMapper(
        uid: ScheduleWorkplanTaskUid,
        planId: ScheduleWorkplanPlanUid,
        planName: String?,
        uniqueId: Long,
        activityUniqueId: String?,
        parentTaskId: ScheduleWorkplanTaskUid?,
        parentTaskName: String?,
        name: String,
        description: String?,
        type: DbEnum<ScheduleWorkplanTaskType>,
        subType: DbEnum<ScheduleWorkplanTaskSubType>,
        status: DbEnum<ScheduleWorkplanTaskStatus>,
        priority: DbEnum<ScheduleWorkplanTaskPriority>?,
        completionPercentage: Double?,
        start: RelativeDate?,
        finish: RelativeDate?,
        duration: Long?,
        locationId: GGLocationUid?,
        wbsId: ScheduleWorkplanWbsUid?,
        wbsFallbackName: String?,
        assignedTo: String?,
        company: String?,
        role: String?,
        crewSize: Int?,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        isChildTask: Boolean
    ): ScheduleWorkplanTaskLogModel {
        return ScheduleWorkplanTaskLogModel(
            uid = uid,
            planId = planId,
            planName = planName,
            uniqueId = uniqueId,
            activityUniqueId = activityUniqueId,
            parentTaskId = parentTaskId,
            parentTaskName = parentTaskName,
            name = name,
            description = description,
            type = type.enumValue(ScheduleWorkplanTaskType.TASK),
            subType = subType.enumValue(),
            kind = taskKind(isChildTask, parentTaskId),
            status = status.enumValue(),
            priority = priority?.enumValue(),
            completionPercentage = completionPercentage?.trimToFloat,
            start = start,
            finish = finish,
            duration = duration,
            locationId = locationId,
            wbsId = wbsId,
            wbsFallbackName = wbsFallbackName,
            assignedTo = assignedTo,
            company = company,
            role = role,
            crewSize = crewSize,
            updatedAt = updatedAt,
            updatedBy = updatedBy
        )
    }

    /**
     * Each argument is a JSON array text, or null. A null column gives an empty list, and elements
     * for which recursiveIsObjNull is true are dropped.
     */
    @Suppress("LongMethod")
    private fun assigneeUidsMapper(
        assigneeUids: String?,
        companyUids: String?,
        roleUids: String?
    ): ScheduleUserUids {
        val assignees = if (assigneeUids != null) {
            // Any element that passes the null check must be a JSON string, because
            // decodeFromJsonElement<String> throws on other element kinds. Malformed JSON text
            // throws from parseToJsonElement, and a non-array value throws from jsonArray.
            PG_JSON.parseToJsonElement(assigneeUids).jsonArray.mapNotNull { element ->
                (if (element.recursiveIsObjNull()) null else element)?.let {
                    PG_JSON.decodeFromJsonElement<String>(it)
                }
            }
        } else {
            emptyList()
        }
        // Same decoding as the assignee list, applied to the company uid column.
        val companies = if (companyUids != null) {
            PG_JSON.parseToJsonElement(companyUids).jsonArray.mapNotNull { element ->
                (if (element.recursiveIsObjNull()) null else element)?.let {
                    PG_JSON.decodeFromJsonElement<String>(it)
                }
            }
        } else {
            emptyList()
        }
        // Same decoding again, for the role uid column.
        val roles = if (roleUids != null) {
            PG_JSON.parseToJsonElement(roleUids).jsonArray.mapNotNull { element ->
                (if (element.recursiveIsObjNull()) null else element)?.let {
                    PG_JSON.decodeFromJsonElement<String>(it)
                }
            }
        } else {
            emptyList()
        }

        return ScheduleUserUids(assigneeUids = assignees, companyUids = companies, roleUids = roles)
    }

    /**
     * A null start or null duration is carried into the request unchanged, so the consumer of
     * these requests has to handle missing inputs.
     */
    private fun finishDateCalculationRequestMapper(
        taskUid: ScheduleWorkplanTaskUid,
        plannedStart: RelativeDate?,
        plannedDuration: Long?,
    ): FinishDateCalculationRequest<ScheduleWorkplanTaskUid> = FinishDateCalculationRequest(
        key = taskUid,
        startDate = plannedStart,
        duration = plannedDuration
    )

    // Top-level tasks are summaries; child tasks are subtasks only when they have a parent.
    private fun taskKind(isChildTask: Boolean, parentTaskId: ScheduleWorkplanTaskUid?): ScheduleWorkplanTaskKind {
        // isChildTask is checked first, so a row with isChildTask false is SUMMARY_TASK even when
        // parentTaskId is set. With isChildTask true, parentTaskId "t1" gives SUBTASK, while a
        // null parentTaskId gives STANDALONE_TASK.
        return if (!isChildTask) ScheduleWorkplanTaskKind.SUMMARY_TASK
        else if (parentTaskId != null) ScheduleWorkplanTaskKind.SUBTASK
        else ScheduleWorkplanTaskKind.STANDALONE_TASK
    }
}
