/*
 * Pushes the assignee name and the enabled, draft, section-assignee-enabled and
 * hasSectionAssignees values of a SetAssignee action into an AssigneeDetailsViewModel in one call.
 * Other subtypes fail the cast.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class SetAssigneeDetailsAction(private val setAction: SetAction) : (AssigneeDetailsViewModel) -> Unit {
    override fun invoke(it: AssigneeDetailsViewModel) {
        it.setAssigneeDetails(
            (setAction as SetAction.SetAssignee).textAssigneeName,
            setAction.isEnabled,
            setAction.isDraft,
            setAction.isSectionAssigneeEnabled,
            setAction.hasSectionAssignees
        )
    }
}
