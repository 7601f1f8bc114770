/*
 * Actions for the status filter; SetStatuses carries the full list that replaces the state.
 */
package com.ixlebex.assets.filters.status

import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet

sealed class Action {
    data class SetStatuses(val statuses: List<CompleteAssetStatusSet>) : Action()
}
