/*
 * Sets the description from a SetSupportingInformation action as a
 * SupportingInfoDetailsViewModel's info. Other SetAction subtypes throw ClassCastException.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class SetSupportingInfoAction(private val setAction: SetAction) : (SupportingInfoDetailsViewModel) -> Unit {
    override fun invoke(it: SupportingInfoDetailsViewModel) {
        it.setInfo((setAction as SetAction.SetSupportingInformation).description)
    }
}
