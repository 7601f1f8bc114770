/*
 * Declares read-only lookups for asset statuses, each returning a ListQuery or OneQuery rather
 * than a plain value. Most lookups come in pairs: one yields AssetStatusModel, and a gg-prefixed
 * twin yields GGAssetStatusModel for the same filter.
 */
package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetStatusInfo
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetStatusModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModelWithAssetCount

interface AssetStatusRepository {

    fun allAssetStatuses(): ListQuery<AssetStatusModel>
    /**
     * Step set ids are plain strings here, not AssetStatusStepSetUid values, so callers pass raw
     * ids.
     */
    fun allAssetStatusesForStepSetIds(statusStepSetIds: List<String>): ListQuery<AssetStatusModel>
    fun forUid(uid: AssetStatusUid): OneQuery<AssetStatusModel?>

    fun ggAllAssetStatuses(): ListQuery<GGAssetStatusModel>
    fun ggAllAssetStatusesForStepSetIds(statusStepSetIds: List<String>): ListQuery<GGAssetStatusModel>
    fun ggForUid(uid: AssetStatusUid): OneQuery<GGAssetStatusModel?>

    /**
     * Both initial-status lookups admit null, so callers must handle the case where nothing is
     * found.
     */
    fun getDefaultInitialStatus(): OneQuery<GGAssetStatusModel?>

    fun getInitialStatusByCategory(categoryUid: AssetCategoryUid): OneQuery<GGAssetStatusModel?>

    fun ggStatusWithAssetsCount(categoryUid: AssetCategoryUid): ListQuery<GGAssetStatusModelWithAssetCount>

    /**
     * Batch lookup that takes a list of asset uids and returns AssetStatusInfo rows instead of
     * status models.
     */
    fun getForAssetUids(uids: List<AssetUid>): ListQuery<AssetStatusInfo>
}
