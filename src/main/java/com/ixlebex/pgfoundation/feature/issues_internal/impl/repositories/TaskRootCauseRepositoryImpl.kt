/*
 * Stores one project's task root causes in the local SQLDelight database through the generated
 * TaskRootCauseQueries. Server sync writes current items and removes deleted uids inside one
 * transaction. Reads return the queries wrapped as ListQuery of raw rows or OneQuery of
 * TaskRootCauseModel values.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.TaskRootCauseCategoryUid
import com.ixlebex.pgfoundation.TaskRootCauseUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseModel
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCause
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseQueries
import com.ixlebex.pgfoundation.feature.issues.repositories.TaskRootCauseRepository
import com.ixlebex.pgfoundation.models.task.TaskRootCauseStatus
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.CurrentAndDeletedJson
import com.ixlebex.pgfoundation.wire_internal.models.task.TaskRootCauseModelJson

internal class TaskRootCauseRepositoryImpl(
    projectUid: ProjectUid,
    private val taskRootCauseQueries: TaskRootCauseQueries,
) : ProjectScopedRepository<TaskRootCause>(projectUid),
    TaskRootCauseRepository {

    /**
     * The queries object doubles as the transacter, so transactions opened here and in the
     * inherited helpers wrap these same queries.
     */
    override val transacter: Transacter = taskRootCauseQueries

    override fun upsert(item: TaskRootCause) {
        taskRootCauseQueries.upsert(item)
    }

    fun syncWithServer(items: CurrentAndDeletedJson<TaskRootCauseModelJson, TaskRootCauseUid>) {
        // Saving and then deleting inside one transaction keeps the sync atomic: an exception
        // rolls back both steps, and a uid listed as both current and deleted ends up deleted
        // because the delete runs last.
        transacter.transaction {
            // Builds one TaskRootCause row from each server item's uid, name, categoryUid and
            // status.
            saveFromServer(items.current.lazyMap {
                TaskRootCause(
                    it.uid,
                    it.name,
                    it.categoryUid,
                    it.status
                )
            })
            delete(items.deleted)
        }
    }

    /**
     * Rows pass through taskRootCauseModelMapper, so callers get the model type rather than the
     * database row.
     */
    override fun rootCauseForUid(uid: TaskRootCauseUid): OneQuery<TaskRootCauseModel> =
        OneQuery(taskRootCauseQueries.forUid(uid, ::taskRootCauseModelMapper))

    fun rootCauses(): ListQuery<TaskRootCause> = ListQuery(
        taskRootCauseQueries.selectAll()
    )

    fun delete(uids: List<TaskRootCauseUid>) {
        // Hands the uid list and the generated delete query to the inherited chunkedTransaction.
        chunkedTransaction(uids, taskRootCauseQueries::delete)
    }

    // Used by generated queries code
    private fun taskRootCauseModelMapper(
        uid: TaskRootCauseUid,
        name: String,
        categoryUid: TaskRootCauseCategoryUid,
        status: TaskRootCauseStatus
    ) = TaskRootCauseModel(uid, name, categoryUid, status)
}
