/*
 * Turns a flow of BetaBannerViewModel.State values into a flow of their preferred viewer modes,
 * collecting the source again for each collector through a PreferredViewerModeCollector.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.components.beta.BetaBannerViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferredViewerModeFlow(
    private val source: Flow<Any?>
) : Flow<BetaBannerViewModel.ViewerMode> {

    override suspend fun collect(collector: FlowCollector<BetaBannerViewModel.ViewerMode>) {
        source.collect(
            PreferredViewerModeCollector(collector)
        )
    }
}
