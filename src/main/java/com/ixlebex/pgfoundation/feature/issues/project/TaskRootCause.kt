/*
 * Models a root cause that is tied to its category by uid and carries a status.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.TaskRootCauseCategoryUid
import com.ixlebex.pgfoundation.TaskRootCauseUid
import com.ixlebex.pgfoundation.models.task.TaskRootCauseStatus

data class TaskRootCause(
    val uid: TaskRootCauseUid,
    val name: String,
    val categoryUid: TaskRootCauseCategoryUid,
    val status: TaskRootCauseStatus,
) {
    /**
     * Bundles one SQLDelight ColumnAdapter for each typed column; each adapter maps that column's
     * value to and from a String.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<TaskRootCauseUid, String>,
        val categoryUidAdapter: ColumnAdapter<TaskRootCauseCategoryUid, String>,
        val statusAdapter: ColumnAdapter<TaskRootCauseStatus, String>,
    )
}
