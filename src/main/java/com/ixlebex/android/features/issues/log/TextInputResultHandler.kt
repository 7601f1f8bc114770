/*
 * Applies text dialog results to the batch edit fragment: the title or description tag puts the
 * input into its field, then sends SetTitle or SetDescription with the same text to the reaktor.
 * Other identifiers and cancelled input are ignored.
 */
package com.ixlebex.android.features.issues.log

class TextInputResultHandler(val fragment: TaskListBatchEditDialogFragment) : Function1<TextInputDialogFragment.Event, Unit> {
    override fun invoke(it: TextInputDialogFragment.Event) = when (it) {
        is TextInputDialogFragment.Event.OnInputConfirmed -> when (it.identifier) {
            "TAG_FRAGMENT_TITLE" -> {
                fragment.binding.taskTitle.setText(it.input)

                fragment.batchEditReaktor.action.accept(TaskListBatchEditReaktor.Action.SetTitle(it.input))
            }

            "TAG_FRAGMENT_DESCRIPTION" -> {
                fragment.binding.taskDescription.setText(it.input)

                fragment.batchEditReaktor.action.accept(TaskListBatchEditReaktor.Action.SetDescription(it.input))
            }

            else -> Unit
        }

        is TextInputDialogFragment.Event.OnInputCancelled -> {
            /* No-op */
        }
    }
}
