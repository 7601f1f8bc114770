/*
 * Applies impact dialog results to the batch edit fragment: the cost or schedule tag puts the text
 * into its field, then sends the matching action to the reaktor. Other identifiers and cancelled
 * input change nothing.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.features.issues.dmodel.Issue

class ImpactInputResultHandler(val fragment: TaskListBatchEditDialogFragment) : Function1<ImpactInputDialogFragment.Event, Unit> {
    override fun invoke(it: ImpactInputDialogFragment.Event) = when (it) {
        is ImpactInputDialogFragment.Event.OnInputConfirmed -> when (it.identifier) {
            "TAG_FRAGMENT_COST" -> {
                fragment.binding.taskCostImpact.setText(it.value)
                // Text that is null or can't be parsed becomes a null cost, so "12.5" gives 12.5
                // but "abc" gives null, while the field still shows the raw text.
                fragment.batchEditReaktor.action.accept(TaskListBatchEditReaktor.Action.SetCostImpact(it.isChecked, it.value?.toDoubleOrNull()))
            }

            "TAG_FRAGMENT_SCHEDULE" -> {
                fragment.binding.taskScheduleImpact.setText(it.value)
                fragment.batchEditReaktor.action.accept(
                        TaskListBatchEditReaktor.Action.SetScheduleImpact(
                                it.isChecked,
                                Issue.generateScheduleImpactFromString(it.value)))
            }

            else -> Unit
        }

        is ImpactInputDialogFragment.Event.OnInputCancelled -> {
            /* No-op */
        }
    }
}
