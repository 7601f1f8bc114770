/*
 * A composable slot that shows the task log creating banner, with its learn-more link and close
 * callback.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.runtime.Composable

private class CreatingBannerContent(
    private val showCreatingBanner: Boolean,
    private val state: ScheduleWorkplanTaskLogMobius.State.Data,
    private val onCreatingBannerClose: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The flag is fixed when the object is built, so a new value needs a new instance.
        if (showCreatingBanner) {
            ScheduleWorkplanTaskLogView.TaskLogCreatingBanner(state.learnMoreLink, onCreatingBannerClose)
        }
    }

}
