/*
 * Carries task log items and a count of missing tasks as ReferenceInfo, with the missing-issue
 * plural as the default placeholder. The secondary constructor accepts a combined value.
 */
package com.ixlebex.android.fieldreports.instanceV2

import androidx.annotation.PluralsRes
import com.ixlebex.android.R
import com.ixlebex.android.features.issues.log.TaskLogItem
import com.ixlebex.android.fieldreports.references.missingdata.TaskListAndMissingCount

class TaskReferenceInfo(
    taskList: List<TaskLogItem>,
    tasksMissing: Int,
    @PluralsRes placeHolderStringRes: Int = R.plurals.field_reports_missing_issue_placeholder
) : ReferenceInfo<TaskLogItem>(taskList, tasksMissing, placeHolderStringRes){

    /**
     * Copies taskList and tasksMissing from the combined value, and the placeholder stays at its
     * default.
     */
    constructor(
        taskData: TaskListAndMissingCount
    ) : this(
        taskList = taskData.taskList,
        tasksMissing = taskData.tasksMissing
    )
}
