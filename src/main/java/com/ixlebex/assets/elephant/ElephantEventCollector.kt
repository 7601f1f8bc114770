/*
 * Routes Elephant view events to the assets side: object selection changes reach the assets Mobius
 * loop, and a loaded viewable triggers the preselected-object check.
 */
package com.ixlebex.assets.elephant

import com.ixlebex.elephant.uistate.ElephantEvent
import com.ixlebex.elephant.uistate.Mode
import kotlinx.coroutines.flow.FlowCollector

internal class ElephantEventCollector(private val provider: AssetsDrawerProvider)
    : FlowCollector<ElephantEvent> {

    override suspend fun emit(event: ElephantEvent) {
        when (event) {
            is ElephantEvent.ModelObjectSelectionChanged -> {
                // Selection changes are forwarded only while the view is in assets mode; in any
                // other mode they are dropped.
                if (provider.elephantViewModel.state.value.mode == Mode.AssetsMode) {
                    provider.assetsElephantMobius.action(
                        AssetsElephantMobiusAction.ModelObjectSelectionChanged(event.objectId)
                    )
                }
            }

            is ElephantEvent.ViewableLoaded -> provider.checkForPreselectedObjectId()

            // ignore other event
            else -> Unit
        }
    }

}
