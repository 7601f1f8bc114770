package com.ixlebex.assets.elephant

import kotlinx.coroutines.rx2.asFlow

/**
 * Listen and react to events contained in [AssetsDrawerProvider.assetsVM].
 */
internal suspend fun AssetsDrawerProvider.listenModelEvents() {
    // Suspends until the relay's stream ends or this coroutine is cancelled.
    assetsVM.eventRelay.asFlow().collect(ModelEventCollector(this))
}
