/*
 * Sealed effect type whose single case requests loading step sets for given assets.
 */
package com.ixlebex.assets.bulk.mobius

sealed class Effect {

    data class LoadStatusStepSets(
        val assetUids: List<String>,
        val preSelectedStepSets: List<StepSetsWithStatus>,
        val selectedCategoryUid: String?): Effect()
}
