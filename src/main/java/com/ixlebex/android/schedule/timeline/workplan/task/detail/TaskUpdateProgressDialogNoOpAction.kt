/*
 * Action for the progress dialog that does nothing when invoked.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

private object TaskUpdateProgressDialogNoOpAction : () -> Unit {
    override fun invoke() {
        //noOp
    }
}
