/*
 * Models a root-cause category as a typed uid and a name.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.TaskRootCauseCategoryUid

data class TaskRootCauseCategory(
    val uid: TaskRootCauseCategoryUid,
    val name: String,
) {
    /**
     * Supplies the ColumnAdapter that converts the uid column between its typed form and a String.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<TaskRootCauseCategoryUid, String>,
    )
}
