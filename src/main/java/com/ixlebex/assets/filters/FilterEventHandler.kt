/*
 * Forwards each filter event to the fragment's processFilterEvent, so the fragment can serve as an
 * event callback.
 */
package com.ixlebex.assets.filters

import com.ixlebex.assets.filters.mobius.FilterEvent

class FilterEventHandler(
    private val fragment: AssetsFiltersFragment
) : (FilterEvent) -> Unit {

    override fun invoke(event: FilterEvent) {
        fragment.processFilterEvent(event)
    }
}
