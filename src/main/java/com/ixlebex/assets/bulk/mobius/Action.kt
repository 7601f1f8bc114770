/*
 * Defines the actions for selecting asset statuses per status step set. Loading starts from the
 * asset uids, any preselected step sets and an optional category; SetStatusStepSets carries the
 * loaded data, SelectStatus picks one status in a step set, and FinishSelection ends the choice.
 */
package com.ixlebex.assets.bulk.mobius

import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetStatusInfo
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet

sealed class Action {
    data class LoadStatusStepSets(val assetsUids: List<String>,
                                  val preSelectedStepSets: List<StepSetsWithStatus>,
                                  val selectedCategoryUid: String?) : Action()
    data class SelectStatus(val stepSet: AssetStatusStepSetUid, val status: AssetStatusUid): Action()
    /**
     * Carries the loaded statuses and step sets, the chosen status for each step set, and a
     * per-step-set count of invalid statuses.
     */
    data class SetStatusStepSets(val statuses: List<AssetStatusInfo>,
                                 val stepSets: List<CompleteAssetStatusSet>,
                                 val selectedStatusByStepSet: Map<AssetStatusStepSetUid, AssetStatusUid>,
                                 val invalidStatusesCount: Map<AssetStatusStepSetUid, Int>) :
        Action()
    object FinishSelection: Action()
}
