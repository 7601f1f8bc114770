/*
 * Pairs task log items with a missing count, keyed for the base type by each item's taskUid.
 */
package com.ixlebex.android.fieldreports.references.missingdata

import com.ixlebex.android.features.issues.log.TaskLogItem

data class TaskListAndMissingCount(
    val taskList: List<TaskLogItem>,
    val tasksMissing: Int
) : ReferenceUidListAndMissingCount(
    taskList.map { it.taskUid },
    tasksMissing
)
