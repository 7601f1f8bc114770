/*
 * Fills a LazyListScope with the task log entries from the Data state. The selected task is
 * marked, and taps on entries go to onTaskClick.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.foundation.lazy.LazyListScope
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid

private class TaskLogListContent(
    private val state: ScheduleWorkplanTaskLogMobius.State.Data,
    private val selectedTask: ScheduleWorkplanTaskUid,
    private val onTaskClick: (ScheduleWorkplanTaskUid) -> Unit,
) : ((LazyListScope) -> Unit) {

    override fun invoke(taskLog: LazyListScope) {
        // Items are added to the scope that the caller passes in.
        ScheduleWorkplanTaskLogView.TaskLogContent(taskLog, state, selectedTask, onTaskClick)
    }

}
