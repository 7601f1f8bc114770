/*
 * Shows the picked status's display text in the status field and sends the raw status string to
 * the reaktor.
 */
package com.ixlebex.android.features.issues.log

class StatusSelectedHandler(val fragment: TaskListBatchEditDialogFragment) : Function1<String, Unit> {
    override fun invoke(status: String) {
        fragment.binding.taskStatus.setText(fragment.statusText(status))
        fragment.batchEditReaktor.action.accept(TaskListBatchEditReaktor.Action.SetStatus(status))
    }
}
