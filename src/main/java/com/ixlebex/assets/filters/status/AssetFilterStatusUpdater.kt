/*
 * Reduces status filter actions. The state is the list of status sets, and SetStatuses replaces
 * that list wholesale.
 */
package com.ixlebex.assets.filters.status

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet

internal object AssetFilterStatusUpdater : NextUpdater<List<CompleteAssetStatusSet>, Action, Effect, Nothing> {
    /**
     * This when is exhaustive over the sealed Action, so any new subclass must be handled here or
     * the code will not compile.
     */
    override fun Next.Builder<List<CompleteAssetStatusSet>, Effect, Nothing>.next(action: Action): List<CompleteAssetStatusSet> = when (action) {
        is Action.SetStatuses -> action.statuses
    }
}
