/*
 * Renders one task log row for a lazy list. The item at the given index is cast to a task log
 * model and passed to the row view along with the click callback, the assigned user, the company
 * color and a selection flag.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.ixlebex.android.components.schedule.compose.ScheduleWorkplanTaskLogItemView
import com.ixlebex.android.domain.schedule.MappedUsersRolesCompanies
import com.ixlebex.android.schedule.timeline.common.companyColor
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskModel

private class TaskListItemContent(
    private val items: List<*>,
    private val onTaskClick: (ScheduleWorkplanTaskUid) -> Unit,
    private val usersRolesCompanies: MappedUsersRolesCompanies,
    private val selectedTask: ScheduleWorkplanTaskUid?
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // A ClassCastException is thrown if the item at this index is not a task log model. An
        // index outside the list throws as well.
        val taskLogModel = items[p2] as ScheduleWorkplanTaskModel.ScheduleWorkplanTaskLogModel
        // The row counts as selected only when its uid equals selectedTask.
        ScheduleWorkplanTaskLogItemView.TaskLogItem(
            onTaskClick,
            taskLogModel,
            usersRolesCompanies.user(taskLogModel.assignedTo),
            companyColor(usersRolesCompanies, taskLogModel.company),
            taskLogModel.uid == selectedTask
        )
    }
}
