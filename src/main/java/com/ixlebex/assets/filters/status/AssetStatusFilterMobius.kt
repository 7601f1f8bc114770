/*
 * Holds the status sets shown on the status filter screen as a Mobius view model. State starts as
 * an empty list, and FetchStatuses is issued once as the initial effect. StatusProcessor runs that
 * effect and AssetFilterStatusUpdater turns actions into new state.
 */
package com.ixlebex.assets.filters.status

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet
import javax.inject.Inject

class AssetStatusFilterMobius(
    processor: StatusProcessor
) : MobiusViewModel<Action, Effect, List<CompleteAssetStatusSet>, List<CompleteAssetStatusSet>, Nothing>(
    initialState = emptyList(),
    initialEffects = setOf(Effect.FetchStatuses),
    updater = AssetFilterStatusUpdater,
    processor = processor
) {
    class Factory @Inject constructor(
        private val processor: StatusProcessor
    ) : ViewModelProvider.Factory {

        /**
         * Returns an AssetStatusFilterMobius that reuses the injected processor, whatever class is
         * requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AssetStatusFilterMobius(processor) as T
    }
}
