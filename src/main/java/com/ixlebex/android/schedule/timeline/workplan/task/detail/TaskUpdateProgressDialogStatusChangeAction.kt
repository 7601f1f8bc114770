/*
 * Handles a status choice in the progress dialog. When the choice is COMPLETE, it first sets the
 * percentage text to "100".
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus

private class TaskUpdateProgressDialogStatusChangeAction(
    private val onPercentageChange: (String) -> Unit,
    private val onStatusChanged: (ScheduleWorkplanTaskStatus) -> Unit
) : (ScheduleWorkplanTaskStatus) -> Unit {
    override fun invoke(newStatus: ScheduleWorkplanTaskStatus) {
        // The percentage callback runs before onStatusChanged, so it always fires first.
        if (newStatus == ScheduleWorkplanTaskStatus.COMPLETE) {
            onPercentageChange("100")
        }
        onStatusChanged(newStatus)
    }
}
