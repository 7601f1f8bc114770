/*
 * Action for the status-changed banner that does nothing when invoked.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

private object TaskStatusChangedBannerNoOpAction : () -> Unit {
    override fun invoke() {
        //noOp
    }
}
