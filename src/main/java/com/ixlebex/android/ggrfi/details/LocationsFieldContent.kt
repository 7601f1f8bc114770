/*
 * Composable entry that renders the locations field from the fragment's location data. It passes
 * whether the RFI model permits the LBS_IDS attribute, along with a handler that opens location
 * selection.
 */
package com.ixlebex.android.ggrfi.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.ixlebex.android.components.acsRfis.AcsRfiDetailsModel
import com.ixlebex.android.ggrfi.details.compose.CreateLocationsField
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute

internal class LocationsFieldContent(
    private val fragment: AcsRfiEditableDetailsFragment,
    private val view: ComposeView,
    private val detailsModel: AcsRfiDetailsModel
) {

    @Composable
    operator fun invoke() {

        // Read on every call, so each recomposition uses whatever locationData the fragment holds
        // at that moment.
        val data = fragment.locationData
        val resources = view.resources
        val permittedAttributesModel =
            detailsModel.rfiDetailsModel.isPermittedAttributes(RfiAttribute.LBS_IDS)

        // A fresh LocationsSelectedHandler is created on each call and holds only the fragment
        // reference.
        CreateLocationsField(
            data,
            resources!!,
            permittedAttributesModel,
            LocationsSelectedHandler(fragment)
        )
    }
}
