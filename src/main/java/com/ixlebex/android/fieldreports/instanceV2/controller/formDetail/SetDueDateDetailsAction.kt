/*
 * Copies the due date text and draft flag of a SetDueDate action into a DueDateDetailsViewModel
 * through one setDueDateAndIsDraft call.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class SetDueDateDetailsAction(private val setAction: SetAction) : (DueDateDetailsViewModel) -> Unit {
    override fun invoke(it: DueDateDetailsViewModel) {
        it.setDueDateAndIsDraft(
            (setAction as SetAction.SetDueDate).dueDateText,
            setAction.isDraft
        )
    }
}
