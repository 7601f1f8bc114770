/*
 * Builds StatusClosedSignatoryDetails from a SetLastSubmittedBy action's username, date and time,
 * and signature, for a StatusClosedSignatoryViewModel.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class StatusClosedSignatoryDetailsUpdate(
        private val setAction: SetAction
) : Function1<StatusClosedSignatoryViewModel, Unit> {

    override fun invoke(it: StatusClosedSignatoryViewModel) {
        // Only the first field is cast explicitly; the other two reads use the smart cast.
        it.setDetails(StatusClosedSignatoryDetails(
                (setAction as SetAction.SetLastSubmittedBy).username,
                setAction.dateAndTime,
                setAction.signature))
    }
}
