/*
 * Loads the active RFI types from the repository synchronously and reports them in a
 * SetPossibleRfiTypes action. The effect serves only to trigger the lookup.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Action
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Effect

class FetchRfiTypesAction constructor(
    private val processor: AcsRfiMRTransitionsMobius.TransitionsProcessor
) : Function1<Effect.FetchRfiTypes, Action> {

    override fun invoke(it: Effect.FetchRfiTypes): Action {
        val rfiTypes =  processor.acsRfiRepository.activeRfiType()
        return AcsRfiMRTransitionsMobius.Action.SetPossibleRfiTypes(rfiTypes)
    }
}
