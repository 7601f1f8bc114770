/*
 * Renders each plan-task reference as a task log item, wiring a click on a row to the callback
 * with that row's reference.
 */
package com.ixlebex.android.components.references.compose.sections

import androidx.compose.runtime.Composable
import com.ixlebex.android.components.schedule.ScheduleCompanyColors
import com.ixlebex.android.components.schedule.compose.ScheduleWorkplanTaskLogItemView
import com.ixlebex.android.domain.schedule.ScheduleWorkplanTaskReferenceModel

@Composable
fun ReferencedPlanTasks(
    items: List<ScheduleWorkplanTaskReferenceModel>,
    onItemClick: (ScheduleWorkplanTaskReferenceModel) -> Unit
) {
    items.forEach { ReferencedPlanTask(it, onItemClick) }
}

@Composable
fun ReferencedPlanTask(
    model: ScheduleWorkplanTaskReferenceModel,
    onItemClick: (ScheduleWorkplanTaskReferenceModel) -> Unit
) {
    // The click lambda captures this model, and the company colour comes from the model's colour
    // position. The last argument is always false here.
    ScheduleWorkplanTaskLogItemView.TaskLogItem(
        { onItemClick(model) },
        model.taskModel,
        model.assignedToUser,
        ScheduleCompanyColors.comapnyColorForPosition(model.companyColorPosition),
        false
    )
}
