/*
 * Wraps a task list and its missing count in TaskReferenceInfo and returns it as a
 * SetTaskReferenceList action.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.instanceV2.TaskReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action
import com.ixlebex.android.fieldreports.references.missingdata.TaskListAndMissingCount

object TaskListToSetTaskReferenceList : (TaskListAndMissingCount) -> Action.SetTaskReferenceList {
    override fun invoke(taskList: TaskListAndMissingCount): Action.SetTaskReferenceList {
        return Action.SetTaskReferenceList(TaskReferenceInfo(taskList))
    }
}
