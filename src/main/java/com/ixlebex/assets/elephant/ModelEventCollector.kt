/*
 * Handles asset model events: fetched viewable info opens that asset's details, and
 * assets-by-model notifications are pushed into the Elephant view; other events are ignored.
 */
package com.ixlebex.assets.elephant

import com.ixlebex.assets.models.mobius.Event
import kotlinx.coroutines.flow.FlowCollector

internal class ModelEventCollector(private val provider: AssetsDrawerProvider)
    : FlowCollector<Event> {

    override suspend fun emit(value: Event) = when (value) {
        is Event.AssetViewableInfoFetched -> provider.navigateToAssetDetails(value)
        is Event.NotifyAssetsByModel -> provider.setAssetsIntoElephant(value)

        // ignore other events
        else -> Unit
    }

}
