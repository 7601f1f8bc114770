/*
 * Stores the task root cause categories of one project through SQLDelight queries and reads them
 * back as models. Server sync saves the current categories and deletes removed ones in a single
 * transaction. Each read wraps a generated query in OneQuery or ListQuery and builds every row
 * with taskRootCauseCategoryModelMapper.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.TaskRootCauseCategoryUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseCategoryModel
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseModel
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseCategory
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseCategoryQueries
import com.ixlebex.pgfoundation.feature.issues.repositories.TaskRootCauseCategoryRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.CurrentAndDeletedJson
import com.ixlebex.pgfoundation.wire_internal.models.task.TaskRootCauseCategoryModelJson
import com.ixlebex.pgfoundation.wire_internal.models.task.TaskRootCauseModelJson

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

class TaskRootCauseCategoryRepositoryImpl internal constructor(
    projectUid: ProjectUid,
    private val taskRootCauseCategoryQueries: TaskRootCauseCategoryQueries,
) : ProjectScopedRepository<TaskRootCauseCategory>(projectUid), TaskRootCauseCategoryRepository {

    /**
     * The generated queries object is also the transacter, so the transaction in syncWithServer
     * opens on the same database those queries use.
     */
    override val transacter: Transacter = taskRootCauseCategoryQueries

    /**
     * rootCausesJson is a JSON array of root causes. An empty array gives an empty rootCauses
     * list, and malformed JSON makes decodeFromString throw while the row is mapped.
     */
    fun taskRootCauseCategoryModelMapper(
        taskRootCauseCategoryUid: TaskRootCauseCategoryUid,
        name: String,
        rootCausesJson: String
    ) :TaskRootCauseCategoryModel = TaskRootCauseCategoryModel(
        uid = taskRootCauseCategoryUid,
        name = name ,
        rootCauses = PG_JSON.decodeFromString(ListSerializer(serializer<TaskRootCauseModelJson>()), rootCausesJson).map {
            TaskRootCauseModel(
                it.uid,
                it.name,
                it.categoryUid,
                it.status
            )
        }
    )

    override fun upsert(item: TaskRootCauseCategory) {
        taskRootCauseCategoryQueries.upsert(item)
    }

    /**
     * Only the uid and name of each incoming category are stored, and any root causes in the JSON
     * are not written here. Saving runs before deleting, so a uid that appears in both lists ends
     * up deleted.
     */
    fun syncWithServer(items: CurrentAndDeletedJson<TaskRootCauseCategoryModelJson, TaskRootCauseCategoryUid>) {
        transacter.transaction {
            saveFromServer(
                items.current.lazyMap {
                    TaskRootCauseCategory(it.uid, it.name)
                }
            )
            delete(items.deleted)
        }
    }

    /**
     * The uids go to the base class's chunkedTransaction, which is handed the generated delete
     * query.
     */
    fun delete(uids: List<TaskRootCauseCategoryUid>) {
        chunkedTransaction(
            list = uids,
            query = taskRootCauseCategoryQueries::delete
        )
    }

    fun categoryForUid(taskRootCauseCategoryUid:TaskRootCauseCategoryUid): OneQuery<TaskRootCauseCategoryModel> =OneQuery(
        taskRootCauseCategoryQueries.forCategoryUid(taskRootCauseCategoryUid,this::taskRootCauseCategoryModelMapper)
    )

    override fun rootCauseCategories(): ListQuery<TaskRootCauseCategoryModel> = ListQuery(
        taskRootCauseCategoryQueries.selectAllCategories(this::taskRootCauseCategoryModelMapper)
    )

    override fun queriedRootCauseCategories(query:String): ListQuery<TaskRootCauseCategoryModel> = ListQuery(
        taskRootCauseCategoryQueries.selectQueriedCategories(name = "%%$query%%",mapper = this::taskRootCauseCategoryModelMapper)
)
}
