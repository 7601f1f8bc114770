/*
 * Handles the user closing the creating banner. It first asks the task log Mobius loop to dismiss
 * the banner for the current screen key, then hides the banner locally.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.runtime.MutableState

/**
 * Action is triggered when the banner is closed by the user.
 */
private class CreatingBannerCloseAction(
    private val taskLogMobius: ScheduleWorkplanTaskLogMobius,
    private val state: ScheduleWorkplanTaskLogMobius.State,
    private val showCreatingBannerState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // The state must be the Data variant, because the screen key is read through a cast.
        taskLogMobius.action(ScheduleWorkplanTaskLogMobius.Action.DismissCreatingBanner((state as ScheduleWorkplanTaskLogMobius.State.Data).screenKey))
        showCreatingBannerState.value = false
    }

}
