/*
 * Immutable value describing one root cause: its identifier, name and status, plus the identifier
 * of a category it belongs to.
 */
package com.ixlebex.pgfoundation.feature.issues.models.task

import com.ixlebex.pgfoundation.TaskRootCauseCategoryUid
import com.ixlebex.pgfoundation.TaskRootCauseUid
import com.ixlebex.pgfoundation.models.task.TaskRootCauseStatus

data class TaskRootCauseModel (
    val uid: TaskRootCauseUid,
    val name: String,
    val categoryUid: TaskRootCauseCategoryUid,
    val status: TaskRootCauseStatus
)
