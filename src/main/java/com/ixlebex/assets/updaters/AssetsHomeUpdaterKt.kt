/*
 * Helpers for building update results: one adds effects to a Next builder in list order, the other
 * reads the selected asset's client id.
 */
package com.ixlebex.assets.updaters

import com.ixlebex.android.mvi.Next
import com.ixlebex.assets.models.mobius.Effect
import com.ixlebex.assets.models.mobius.Event
import com.ixlebex.assets.models.mobius.State

internal fun Next.Builder<State, Effect, Event>.addEffects(effects: List<Effect>) {
    effects.forEach(::addEffect)
}

/**
 * Yields an empty string when no asset is selected, it has no detail, or its client id is null.
 */
internal val State.selectedAssetName: String
    get() = selectedAssetInfo?.assetDetail?.clientAssetId.orEmpty()
