/*
 * Builds a NewReferenceDetailViewModel from the detail index of a SetNewReferenceSection action,
 * handing it the userActionRelay of the shared FormDetailsViewModel. Any other subtype fails the
 * cast.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class CreateNewReferenceDetailAction(
    private val setAction: SetAction,
    private val formDetailsViewModel: FormDetailsViewModel
) : () -> NewReferenceDetailViewModel {
    override fun invoke(): NewReferenceDetailViewModel {
        return NewReferenceDetailViewModel(
            (setAction as SetAction.SetNewReferenceSection).detailIndex,
            formDetailsViewModel.userActionRelay)
    }
}
