/*
 * Builds a ReferenceDetailViewModel by combining the index and section carried by a
 * SetReferenceSection action with the projectMode and userActionRelay read from
 * FormDetailsViewModel at invoke time.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class CreateReferenceDetailAction(
    private val setAction: SetAction,
    private val formDetailsViewModel: FormDetailsViewModel
) : () -> ReferenceDetailViewModel {
    override fun invoke(): ReferenceDetailViewModel {
        return ReferenceDetailViewModel(
            (setAction as SetAction.SetReferenceSection).detailIndex,
            setAction.section,
            formDetailsViewModel.projectMode,
            formDetailsViewModel.userActionRelay
        )
    }
}
