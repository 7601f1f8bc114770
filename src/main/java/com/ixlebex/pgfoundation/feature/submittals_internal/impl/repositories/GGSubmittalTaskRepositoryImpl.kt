/*
 * Stores and reads one project's submittal tasks through SQLDelight-generated queries. Writes go
 * straight to the queries object. Reads wrap a generated query in ListQuery or OneQuery, with a
 * mapper that turns each raw row into a GGSubmittalTaskModel. Deleting a list of uids goes through
 * the inherited chunkedTransaction together with the generated delete query.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGSubmittalStepUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalAssigneeType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalTaskModel
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalTask
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalTaskQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalTaskRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class GGSubmittalTaskRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: GGSubmittalTaskQueries
) : ProjectScopedRepository<GGSubmittalTask>(projectUid),
    GGSubmittalTaskRepository {

    /**
     * The generated queries object is itself a Transacter, so the base class runs its transactions
     * on the same database these queries use.
     */
    override val transacter: Transacter = itemQueries

    override fun upsert(item: GGSubmittalTask) {
        itemQueries.upsert(item)
    }

    override fun deleteAll() {
        itemQueries.deleteAll()
    }

    /**
     * Each read wraps the generated query so callers get mapped models rather than raw rows; which
     * rows come back, and in what order, is set by the SQL query.
     */
    override fun tasksByStepUid(
        stepUid: GGSubmittalStepUid
    ): ListQuery<GGSubmittalTaskModel> = ListQuery(
        itemQueries.selectByStep(stepUid, mapper = ::gGSubmittalTaskModelMapper)
    )

    override fun tasksOrderedByStep(): ListQuery<GGSubmittalTaskModel> = ListQuery(
        itemQueries.selectAllOrderedByStep(mapper = ::gGSubmittalTaskModelMapper)
    )

    /**
     * OneQuery wraps the lookup by task uid so the caller receives a single mapped model.
     */
    override fun getTask(
        taskUid: GGSubmittalTaskUid,
    ): OneQuery<GGSubmittalTaskModel> = OneQuery(
        itemQueries.selectByTaskUid(taskUid, mapper = ::gGSubmittalTaskModelMapper)
    )

    fun delete(uids: List<GGSubmittalTaskUid>) {
        chunkedTransaction(uids, itemQueries::delete)
    }

    /**
     * SQLDelight passes columns to the mapper by position, so these parameters must follow the
     * select queries' column order. Status and assignee type arrive as strings and are converted
     * through their fromString functions; every other value passes to the model constructor
     * unchanged, in the same order.
     */
    private fun gGSubmittalTaskModelMapper(
        uid: GGSubmittalTaskUid,
        stepId: GGSubmittalStepUid,
        status: String,
        assignedTo: String,
        assignedToType: String,
        isRequired: Boolean,
        stepDaysToRespond: Int?,
        stepDueDate: RelativeDate?,
        responseId: String?,
        responseComment: String?,
        respondedAt: AbsoluteDateTime?,
        respondedBy: String?,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        updatedAt: AbsoluteDateTime,
        updatedBy: String,
        startedAt: AbsoluteDateTime?,
        completedAt: AbsoluteDateTime?,
        completedBy: String?
    ): GGSubmittalTaskModel = GGSubmittalTaskModel(
        uid, stepId, GGSubmittalTaskModel.Status.fromString(status),
        assignedTo, GGSubmittalAssigneeType.fromString(assignedToType),
        isRequired, stepDaysToRespond, stepDueDate, responseId, responseComment,
        respondedAt, respondedBy, createdAt, createdBy, updatedAt, updatedBy,
        startedAt, completedAt, completedBy
    )
}
