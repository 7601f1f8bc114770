/*
 * Marks the fragment as watching locations, then navigates to the locations screen with the RFI's
 * uid, its operation identifier and the chosen list.
 */
package com.ixlebex.android.ggrfi.details

internal class LocationsSelectedHandler(private val fragment: AcsRfiEditableDetailsFragment) :
    (List<String>) -> Unit {

    override fun invoke(locationsList: List<String>) {

        // Set before navigating, so the flag is already true when the navigation call runs.
        fragment.watchingLocations = true

        fragment.navigationViewModel.navigateToLocations(
            fragment.rfiUid,
            fragment.rfiOperationIdentifierString,
            locationsList
        )
    }
}
