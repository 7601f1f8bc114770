package com.ixlebex.assets.elephant

import kotlinx.coroutines.rx2.asFlow

/**
 * Listen and react to events contained in [AssetsDrawerProvider.assetUpdateEvents].
 */
internal suspend fun AssetsDrawerProvider.listenAssetsUpdateEvents(materialColors: Array<String>) {
    // Suspends until the event stream ends or this coroutine is cancelled.
    assetUpdateEvents.events.asFlow().collect(AssetUpdateEventCollector(this, materialColors))
}
