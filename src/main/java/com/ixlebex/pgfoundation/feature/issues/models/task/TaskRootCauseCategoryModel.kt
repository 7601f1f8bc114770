/*
 * Immutable value that groups a root-cause category's identifier and name with its list of root
 * causes.
 */
package com.ixlebex.pgfoundation.feature.issues.models.task

import com.ixlebex.pgfoundation.TaskRootCauseCategoryUid

data class TaskRootCauseCategoryModel(
    val uid: TaskRootCauseCategoryUid,
    val name: String,
    val rootCauses: List<TaskRootCauseModel>
)
