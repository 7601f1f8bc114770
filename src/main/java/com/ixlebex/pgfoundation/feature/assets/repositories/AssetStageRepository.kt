/*
 * Reads asset stages by uid or by asset, and creates a stage from a model plus a description
 * string, returning an OperationUid; deleteAll is also offered.
 */
package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.AssetStageUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.assetProgressTracking.AssetStageModel

interface AssetStageRepository {
    fun stageByUid(uid: AssetStageUid): OneQuery<AssetStageModel?>
    fun getAllStagesByAsset(assetUid: AssetUid): ListQuery<AssetStageModel>
    fun createAssetStage(
        assetStage: AssetStageModel,
        description: String,
    ): OperationUid
    fun deleteAll()
}
