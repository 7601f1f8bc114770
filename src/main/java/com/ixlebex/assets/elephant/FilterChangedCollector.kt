/*
 * Reloads the asset list with the changed filter only when the filter change event says a reload
 * is needed; otherwise nothing is sent.
 */
package com.ixlebex.assets.elephant

import com.ixlebex.assets.filters.mobius.FilterEvent
import com.ixlebex.assets.models.mobius.Action
import kotlinx.coroutines.flow.FlowCollector

internal class FilterChangedCollector(private val provider: AssetsDrawerProvider)
    : FlowCollector<FilterEvent.FilterChanged> {

    override suspend fun emit(value: FilterEvent.FilterChanged) {
        if (value.shouldReloadAssets) {
            provider.assetsVM.action(Action.LoadFilteredAssetList(value.newFilter))
        }
    }

}
