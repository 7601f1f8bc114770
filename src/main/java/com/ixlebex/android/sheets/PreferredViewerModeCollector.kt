/*
 * Maps each incoming value to its preferredViewerMode and forwards it downstream; every value must
 * be a BetaBannerViewModel.State, or the cast fails.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.components.beta.BetaBannerViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class PreferredViewerModeCollector<T>(
    private val collector: FlowCollector<BetaBannerViewModel.ViewerMode>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as BetaBannerViewModel.State).preferredViewerMode)
    }
}
