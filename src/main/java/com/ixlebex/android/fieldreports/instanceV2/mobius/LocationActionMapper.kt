/*
 * Gathers the inputs SetLocationActionMapper needs for a GetLocation effect into a
 * GetLocationActionMap. With a location id it reads the set-location operation description for the
 * current instance, then looks up the location model by that id. Without an id it returns the
 * no-argument map and makes no repository calls.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.repositories.GGLocationRepository

class LocationActionMapper(
    private val processor: FormInstanceProcessor,
    private val locationRepository: GGLocationRepository
) :
    (FormInstanceMobius.Effect.GetLocation) -> FormInstanceProcessor.GetLocationActionMap {
    override fun invoke(effect: FormInstanceMobius.Effect.GetLocation) =
        effect.locationId?.let { locationId ->
            val setLocationOperationDescription =
                processor.formRepository.getSetLocationOperationDescription(
                    processor.instanceUid.uidString
                )
            // A null result from maybe() stays null, and SetLocationActionMapper then yields
            // Nothing for it.
            val locationModel = locationRepository
                .ggGraphForUid(GGLocationUid(locationId), ">")
                .maybe()
            // isInitialLocation later decides whether the description matters: an initial location
            // needs only the model.
            FormInstanceProcessor.GetLocationActionMap(
                effect.isInitialLocation, locationModel, setLocationOperationDescription
            )
        } ?: FormInstanceProcessor.GetLocationActionMap()
}
