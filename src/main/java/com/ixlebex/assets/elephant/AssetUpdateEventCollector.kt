/*
 * Forwards asset status updates from the tracking stream to the assets Mobius loop as colour-index
 * reload requests carrying the material palette.
 */
package com.ixlebex.assets.elephant

import kotlinx.coroutines.flow.FlowCollector
import com.ixlebex.android.components.assets.tracking.AssetUpdateEvent

internal class AssetUpdateEventCollector(
    private val provider: AssetsDrawerProvider,
    private val materialColors: Array<String>
) : FlowCollector<AssetUpdateEvent> {

    override suspend fun emit(value: AssetUpdateEvent) {
        // Other event kinds are ignored, and each request names exactly one asset.
        if (value is AssetUpdateEvent.AssetStatusUpdated) {
            provider.assetsElephantMobius.action(
                AssetsElephantMobiusAction.LoadNewStatusColorIndex(
                    assets = listOf(value.assetUid),
                    colors = materialColors.toList()
                )
            )
        }
    }

}
