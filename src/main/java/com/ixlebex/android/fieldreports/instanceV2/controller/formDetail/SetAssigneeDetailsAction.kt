package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

/**
 * Copies the fields of a SetAction.SetAssignee into the view model. Any other SetAction subtype
 * throws ClassCastException when invoked, not when constructed.
 */
internal class SetAssigneeDetailsAction(private val setAction: SetAction) : (AssigneeDetailsViewModel) -> Unit {
    override fun invoke(it: AssigneeDetailsViewModel) {
        it.setAssigneeDetails(
            (setAction as SetAction.SetAssignee).textAssigneeName,
            (setAction as SetAction.SetAssignee).isEnabled,
            (setAction as SetAction.SetAssignee).isDraft,
            (setAction as SetAction.SetAssignee).isSectionAssigneeEnabled,
            (setAction as SetAction.SetAssignee).hasSectionAssignees
        )
    }
}
