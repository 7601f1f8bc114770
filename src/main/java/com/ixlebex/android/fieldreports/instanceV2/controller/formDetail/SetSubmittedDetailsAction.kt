package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

/**
 * Passes header and value pairs for the submitter and the time, plus visibility. setAction must be
 * SetAction.SetSubmittedDetails, or invoke throws ClassCastException.
 */
internal class SetSubmittedDetailsAction(private val setAction: SetAction) : (SubmittedInfoDetailsViewModel) -> Unit {
    override fun invoke(it: SubmittedInfoDetailsViewModel) {
        it.setSubmittedDetails(
            (setAction as SetAction.SetSubmittedDetails).submittedByHeader,
            (setAction as SetAction.SetSubmittedDetails).submittedByValue,
            (setAction as SetAction.SetSubmittedDetails).submittedAtHeader,
            (setAction as SetAction.SetSubmittedDetails).submittedAtValue,
            (setAction as SetAction.SetSubmittedDetails).isVisible
        )
    }
}
