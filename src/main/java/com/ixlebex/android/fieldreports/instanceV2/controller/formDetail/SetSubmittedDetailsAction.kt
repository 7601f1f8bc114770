/*
 * Forwards the submitted-by and submitted-at headers and values, plus the visibility flag, of a
 * SetSubmittedDetails action to a SubmittedInfoDetailsViewModel in a single call. Other subtypes
 * fail the cast.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class SetSubmittedDetailsAction(private val setAction: SetAction) : (SubmittedInfoDetailsViewModel) -> Unit {
    override fun invoke(it: SubmittedInfoDetailsViewModel) {
        it.setSubmittedDetails(
            (setAction as SetAction.SetSubmittedDetails).submittedByHeader,
            setAction.submittedByValue,
            setAction.submittedAtHeader,
            setAction.submittedAtValue,
            setAction.isVisible
        )
    }
}
