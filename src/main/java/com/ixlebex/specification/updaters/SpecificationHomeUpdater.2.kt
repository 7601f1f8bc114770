package com.ixlebex.specification.updaters

import com.ixlebex.android.mvi.Next
import com.ixlebex.specification.models.Effect
import com.ixlebex.specification.models.Event
import com.ixlebex.specification.models.State

/**
 * Adds the effects in list order; an empty list adds nothing.
 */
private fun Next.Builder<State, Effect, Event>.addEffects(effects: List<Effect>) {
    effects.forEach { addEffect(it) }
}

/**
 * Falls back to an empty string when no specification info is selected, so callers always get a
 * non-null name.
 */
private fun State.getSelectedAssetName(): String {
    return selectedSpecificationInfo?.specName ?: ""
}
