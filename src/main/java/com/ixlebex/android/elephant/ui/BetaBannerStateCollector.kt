/*
 * Reacts to beta-banner state updates: when the preferred viewer mode is OTHER, it records the end
 * of the beta and asks the host activity to reopen the model.
 */
package com.ixlebex.android.elephant.ui

import com.evrinex.analyticslib.BetaBannerAction
import com.evrinex.analyticslib.BetaBannerOrigin
import com.ixlebex.android.components.beta.BetaBannerViewModel
import com.ixlebex.android.elephant.ModelOpener

import kotlinx.coroutines.flow.FlowCollector

class BetaBannerStateCollector(
    private val fragment: ElephantFragment
) : FlowCollector<BetaBannerViewModel.State> {
    override suspend fun emit(state: BetaBannerViewModel.State) {
        when (state.preferredViewerMode) {
            BetaBannerViewModel.ViewerMode.OTHER -> {
                // Analytics are sent before reopening; if the activity is not a ModelOpener, the
                // reopen is skipped without error.
                fragment.viewerAnalytics.elephantBetaBannerView(
                    from = BetaBannerOrigin.FILES,
                    action = BetaBannerAction.END_BETA
                )
                (fragment.requireActivity() as? ModelOpener)?.reopenModel()
            }
            else -> Unit
        }
    }
}
