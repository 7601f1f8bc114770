/*
 * Hands the state carried by a SetNewReferenceSection action to a NewReferenceDetailViewModel.
 * Other SetAction subtypes fail the cast with ClassCastException.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class SetNewReferenceSectionStateAction(private val setAction: SetAction) : (NewReferenceDetailViewModel) -> Unit {
    override fun invoke(it: NewReferenceDetailViewModel) {
        it.setReferencesectionState((setAction as SetAction.SetNewReferenceSection).state)
    }
}
