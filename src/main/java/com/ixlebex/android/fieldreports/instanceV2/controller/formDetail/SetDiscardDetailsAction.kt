/*
 * Applies a SetDiscardButton action to a TopBarDetailsViewModel by packing its visibility and
 * userCount into one DiscardDetails. Other SetAction subtypes throw ClassCastException.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class SetDiscardDetailsAction(private val setAction: SetAction) : (TopBarDetailsViewModel) -> Unit {
    override fun invoke(it: TopBarDetailsViewModel) {
        it.setDiscardDetails(DiscardDetails(
            (setAction as SetAction.SetDiscardButton).isVisible,
            setAction.userCount
        ))
    }
}
