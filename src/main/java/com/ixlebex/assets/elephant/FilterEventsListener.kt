/*
 * Collects filter view model events and passes only the FilterChanged ones on to
 * FilterChangedCollector, suspending for as long as the event stream runs.
 */
package com.ixlebex.assets.elephant

import com.ixlebex.assets.filters.mobius.FilterEvent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.rx2.asFlow

/**
 * Listen and react to events contained in [AssetsDrawerProvider.filtersVM].
 */
internal suspend fun AssetsDrawerProvider.listenFilterEvents() {
    filtersVM.eventRelay
        .asFlow()
        .filterIsInstance<FilterEvent.FilterChanged>()
        .collect(FilterChangedCollector(this))
}
