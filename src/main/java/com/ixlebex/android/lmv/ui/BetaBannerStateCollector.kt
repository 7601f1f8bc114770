/*
 * Collects beta banner states and, for an ELEPHANT preferred mode, records a START_BETA analytics
 * event and reopens the model.
 */
package com.ixlebex.android.lmv.ui

import com.evrinex.analyticslib.BetaBannerAction
import com.evrinex.analyticslib.BetaBannerOrigin
import com.ixlebex.android.components.beta.BetaBannerViewModel
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import kotlinx.coroutines.flow.FlowCollector

internal class BetaBannerStateCollector(private val fragment: LmvFragment)
    : FlowCollector<BetaBannerViewModel.State> {

    override suspend fun emit(value: BetaBannerViewModel.State) {
        // Acts only when no element is preselected (id 0L) or the assets-mode flag is on; the
        // reopen is skipped if the activity is not an LmvActivity.
        if (value.preferredViewerMode == BetaBannerViewModel.ViewerMode.ELEPHANT &&
            (fragment.preSelectedElementId == 0L ||
            fragment.projectFlags.isEnabled(IxleBexProjectFeatureFlag.ELEPHANT_ASSETS_MODE))
        ) {
            fragment.viewerAnalytics.elephantBetaBannerView(
                BetaBannerOrigin.FILES, BetaBannerAction.START_BETA
            )
            (fragment.requireActivity() as? LmvActivity)?.reopenModel()
        }
    }
}
