/*
 * Passes a SetLocationText action's location, draft flag and isAcsUnified flag to a
 * LocationDetailsViewModel in one call.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class LocationTextUpdate(
        private val setAction: SetAction
) : Function1<LocationDetailsViewModel, Unit> {

    override fun invoke(it: LocationDetailsViewModel) {
        // The later arguments rely on the smart cast made by the first.
        it.setLocationDetails(
                (setAction as SetAction.SetLocationText).location,
                setAction.isDraft,
                setAction.isAcsUnified)
    }
}
