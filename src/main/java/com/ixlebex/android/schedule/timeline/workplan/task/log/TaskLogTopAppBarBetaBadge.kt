/*
 * Composable function object that shows the beta badge only when it was built with showBetaBadge
 * true, and otherwise emits nothing.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.runtime.Composable

import com.ixlebex.android.schedule.timeline.common.ScheduleTimelineCommonView

internal class TaskLogTopAppBarBetaBadge(private val showBetaBadge: Boolean) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (showBetaBadge) {
            ScheduleTimelineCommonView.BetaBadge()
        }
    }
}
