/*
 * Sets the isAcsUnified flag on a DetailsTitleViewModel from a SetDetails action.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class DetailsAcsUnifiedUpdate(
        private val setAction: SetAction
) : Function1<DetailsTitleViewModel, Unit> {

    override fun invoke(it: DetailsTitleViewModel) {
        // Only a SetDetails action passes this cast.
        it.setAcsUnified((setAction as SetAction.SetDetails).isAcsUnified)
    }
}
