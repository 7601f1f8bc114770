/*
 * Composable function object for the loading top bar: invoking it shows TaskLogTopAppBar with the
 * stored back callback and a TaskLogInfoContent built from the stored info callback.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.runtime.Composable

internal class TaskLogScreenLoadingContent(
    private val onBackClick: () -> Unit,
    private val onInfoClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ScheduleWorkplanTaskLogView.TaskLogTopAppBar(
            onBackClick,
            TaskLogInfoContent(onInfoClick)
        )
    }
}
