/*
 * Clears the task log search by sending ClearSearch to taskLogMobius and then resetting the shared
 * query text to empty.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.runtime.MutableState

private class TaskLogClearSearch(
    private val taskLogMobius: ScheduleWorkplanTaskLogMobius,
    private val queryState: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        taskLogMobius.action(ScheduleWorkplanTaskLogMobius.Action.ClearSearch)
        queryState.value = ""
    }
}
