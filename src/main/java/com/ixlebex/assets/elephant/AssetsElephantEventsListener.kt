package com.ixlebex.assets.elephant

import kotlinx.coroutines.rx2.asFlow

/**
 * Listen and react to events contained in [AssetsDrawerProvider.assetsElephantMobius].
 */
internal suspend fun AssetsDrawerProvider.listenAssetsElephantEvents() {
    // Suspends until the relay's stream ends or this coroutine is cancelled.
    assetsElephantMobius.eventRelay.asFlow().collect(AssetsElephantMobiusEventCollector(this))
}
