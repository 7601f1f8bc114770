/*
 * Holds one fixed composable lambda that draws four sample task log rows, stacked in a column over
 * the theme background colour. Each row calls ScheduleWorkplanTaskLogItemView.TaskLogItem with an
 * empty lambda and hard-coded values. Nothing here reads state or reacts to input, so the output
 * is the same every time it is composed.
 */
package com.ixlebex.android.components.schedule.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.R
import com.ixlebex.android.components.schedule.ScheduleWorkplanTaskConnectionType
import com.ixlebex.android.components.schedule.ScheduleWorkplanTaskIconType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType

/**
 * Internal, so the lambda can be used only within this module.
 */
internal object ComposableSingletonsScheduleWorkplanTaskLogItemView {
    /**
     * As a val on an object, the lambda is created once, and every reference to lambda1 gets that
     * same instance.
     */
    val lambda1: @Composable () -> Unit = {
        Column(
            Modifier.background(color = AlloyTheme.colors.background),
            Arrangement.Top,
            Alignment.Start
        ) {
            // This first row is a milestone with status OPEN and connection type NOT_CONNECTED.
            // Every optional date, progress, map line and colour argument is null, and both
            // boolean flags are false, so it is the sparsest row of the four.
            ScheduleWorkplanTaskLogItemView.TaskLogItem(
                {},7,"Demolish Existing Building 25",
                ScheduleWorkplanTaskIconType.MILESTONE,
                ScheduleWorkplanTaskSubType.WORK,
                ScheduleWorkplanTaskConnectionType.NOT_CONNECTED,
                null,
                null,
                null,
                false,
                status = ScheduleWorkplanTaskStatus.OPEN,
                null,
                null,
                null,
                false
            )
            // This subtask passes null for its subtype and gives both planned dates with progress
            // 0 while IN_PROGRESS. Its title and map line are the longest here, and it is the only
            // row that passes true for shouldShowBottomBorder.
            ScheduleWorkplanTaskLogItemView.TaskLogItem(
                {},12,"Demolish Existing Building Much Longer Title 25",
                ScheduleWorkplanTaskIconType.SUBTASK,
                null,
                connectionType = ScheduleWorkplanTaskConnectionType.CONNECTED,
                null,
                plannedDate = "25 May, 2022",
                plannedEndDate = "27 May, 2022",
                num2dLinkedPushPinsTask = true,
                status = ScheduleWorkplanTaskStatus.IN_PROGRESS,
                progress = 0f,
                scheduleMapLine = "Cras ultricies ligula sed magna dictum porta. Quisque velit nisi, pretium ut lacinia in, lementum id enim. Sed porttitor lectus nibh.",
                labelColorResource = R.color.extended_blue_green_a_80,
                shouldShowBottomBorder = true
            )
            // This BLOCKED inspection task is DISCONNECTED, gives only a start planned date, and
            // shows partial progress of 0.71.
            ScheduleWorkplanTaskLogItemView.TaskLogItem(
                {},312,"Demolish",
                ScheduleWorkplanTaskIconType.TASK,
                ScheduleWorkplanTaskSubType.INSPECTION,
                ScheduleWorkplanTaskConnectionType.DISCONNECTED,
                null,
                plannedDate = "25 May, 2022",
                null,
                false,
                status = ScheduleWorkplanTaskStatus.BLOCKED,
                progress = 0.71f,
                scheduleMapLine = "Cras ultricies > Sed porttitor lectus nibh.",
                labelColorResource = R.color.extended_magenta_b_80,
                false
            )
            // This COMPLETE roadblock milestone pairs that status with progress 1.0 and gives only
            // an end planned date.
            ScheduleWorkplanTaskLogItemView.TaskLogItem(
                {},1,"Demolish MILESTONE",
                ScheduleWorkplanTaskIconType.MILESTONE,
                ScheduleWorkplanTaskSubType.ROADBLOCK,
                connectionType = ScheduleWorkplanTaskConnectionType.CONNECTED,
                null,
                null,
                plannedEndDate = "27 May, 2022",
                num2dLinkedPushPinsTask = true,
                status = ScheduleWorkplanTaskStatus.COMPLETE,
                progress = 1.0f,
                scheduleMapLine = "Seaport Office Build (schedule name) ... > July, 6-weeks",
                labelColorResource = R.color.extended_yellow_a_80,
                false,
                false
            )
        }
    }
}
