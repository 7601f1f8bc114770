/*
 * Shows the chosen root cause's name in its field and sends its uid string to the fragment's
 * reaktor, or clears the field and sends null when nothing was chosen.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseModel

/**
 * receives the selected root cause or None
 */
class RootCauseResultHandler(val fragment: TaskListBatchEditDialogFragment) : Function1<Optional<TaskRootCauseModel>, Unit> {
    override fun invoke(optional: Optional<TaskRootCauseModel>) = if (optional.isPresent) {
        fragment.binding.taskRootCause.setText(optional.get()?.name)
        // Because of the safe calls, a present but null model still gives null text and a null
        // uid.
        fragment.batchEditReaktor.action.accept(TaskListBatchEditReaktor.Action.SetRootCause(optional.get()?.uid?.uidString))
    } else {
        fragment.binding.taskRootCause.setText(null)
        fragment.batchEditReaktor.action.accept(TaskListBatchEditReaktor.Action.SetRootCause(null))
    }
}
