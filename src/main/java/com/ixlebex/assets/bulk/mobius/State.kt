/*
 * States of the bulk status picker: Loading while data is fetched, then SelectingStatuses holding
 * the assets, step sets, current choices and invalid counts.
 */
package com.ixlebex.assets.bulk.mobius

import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetStatusInfo
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet

sealed class State {
  data class Loading(val categoryUid: String? = null) : State()
  /**
   * When selectedCategoryUid is set, finishing applies one status to all assets.
   */
  data class SelectingStatuses(val statuses: List<AssetStatusInfo>,
      val statusStepSets: List<CompleteAssetStatusSet>,
      val selectedStatusByStepSet: Map<AssetStatusStepSetUid, AssetStatusUid>,
      val selectedCategoryUid: String? = null,
      val invalidStatusesCount: Map<AssetStatusStepSetUid, Int>)
      : State()
}
