/*
 * Handles a badge field selection by first storing the picked value as the field's shown state,
 * then looking it up in statusMap and reporting the matching task status.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import androidx.compose.runtime.MutableState

import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedBadgeFieldValue
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus

private class StatusFieldSelectionAction(
    private val statusMap: Map<AlloyExposedBadgeFieldValue, ScheduleWorkplanTaskStatus>,
    private val defaultValue: MutableState<AlloyExposedBadgeFieldValue>,
    private val onStatusChanged: (ScheduleWorkplanTaskStatus) -> Unit,
) : (AlloyExposedBadgeFieldValue) -> Unit {
    override fun invoke(newStatus: AlloyExposedBadgeFieldValue) {
        defaultValue.value = newStatus

        // A value missing from statusMap still updates the shown field but raises no status
        // callback.
        statusMap[newStatus]?.let { selectedStatus ->
            onStatusChanged(selectedStatus)
        }
    }
}
