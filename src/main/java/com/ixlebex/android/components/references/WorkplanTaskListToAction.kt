/*
 * Wraps a workplan task list and its missing count in a SetPlanTasks action; FetchPlanTasksEffect
 * maps each repository result through it.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.schedule.ScheduleWorkplanTaskListAndMissingCount

internal object WorkplanTaskListToAction :
        (ScheduleWorkplanTaskListAndMissingCount) -> ReferencesMobius.Action.SetPlanTasks {
    override operator fun invoke(
            it: ScheduleWorkplanTaskListAndMissingCount
    ): ReferencesMobius.Action.SetPlanTasks {
        return ReferencesMobius.Action.SetPlanTasks(it)
    }
}
