package com.ixlebex.android.features.issues.log

class StatusSelectedHandler(val fragment: TaskListBatchEditDialogFragment) : Function1<String, Unit> {
    /**
     * Shows the status's display text but sends the raw status value.
     */
    override fun invoke(p1: String) {
        fragment.binding.taskStatus.setText(fragment.statusText(p1))
        fragment.batchEditReaktor.action.accept(TaskListBatchEditReaktor.Action.SetStatus(p1))
    }
}
