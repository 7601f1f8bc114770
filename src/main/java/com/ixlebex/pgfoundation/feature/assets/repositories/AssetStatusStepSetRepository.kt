/*
 * Declares queries over asset status step sets, again split into plain and gg-prefixed variants.
 * The methods returning CompleteAssetStatusSet resolve a set from different starting points: the
 * default, a category, an asset or a status.
 */
package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetStatusStepSetModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusStepSetModel

interface AssetStatusStepSetRepository {

    fun allAssetStatusStepSets(): ListQuery<AssetStatusStepSetModel>
    fun allDefaultAssetStatusSteps(): ListQuery<AssetStatusStepSetModel>
    fun forUid(uid: AssetStatusStepSetUid): OneQuery<AssetStatusStepSetModel?>

    fun ggAllAssetsStatusStepSets(): ListQuery<GGAssetStatusStepSetModel>
    fun ggAllDefaultAssetStatusSteps(): ListQuery<GGAssetStatusStepSetModel>
    fun ggForUid(uid: AssetStatusStepSetUid): OneQuery<GGAssetStatusStepSetModel?>
    fun ggGetDefaultStatusStepSet(): OneQuery<CompleteAssetStatusSet?>
    fun ggGetStatusSetByCategory(categoryUid: AssetCategoryUid): OneQuery<CompleteAssetStatusSet?>
    fun ggGetAllStatusSet(): ListQuery<CompleteAssetStatusSet>

    fun getStatusSetByAssetUid(uid: AssetUid): OneQuery<CompleteAssetStatusSet?>
    /**
     * Only the category variant with a default fallback declares a non-null result. This
     * asset-based variant still admits null, so its type does not guarantee a default.
     */
    fun getStatusSetByAssetUidOrDefault(uid: AssetUid): OneQuery<CompleteAssetStatusSet?>
    fun getStatusSetByCategoryOrDefault(categoryUid: AssetCategoryUid): OneQuery<CompleteAssetStatusSet>
    /**
     * Starts from a status uid rather than from an asset or a category, and its result type admits
     * null.
     */
    fun getStatusSetByStatusUid(statusUid: AssetStatusUid): OneQuery<CompleteAssetStatusSet?>
}
