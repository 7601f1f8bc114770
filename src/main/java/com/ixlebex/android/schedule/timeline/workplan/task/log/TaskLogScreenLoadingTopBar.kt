/*
 * A row action slot for the task log top bar while loading. It shows only the info button, wired
 * to onInfoClick.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

private class TaskLogScreenLoadingTopBar(
    private val onInfoClick: () -> Unit,
) : @Composable ((RowScope) -> Unit) {

    @Composable
    override fun invoke(taskLogTopAppBar: RowScope) {
        ScheduleWorkplanTaskLogView.IconButtonInfo(onInfoClick)
    }

}
