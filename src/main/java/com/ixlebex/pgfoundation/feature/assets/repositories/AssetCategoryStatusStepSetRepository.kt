/*
 * Looks up category status step sets by uid, lists all of them in the project, or lists those tied
 * to one category, each in a plain and a gg-prefixed model form. Single lookups return a OneQuery
 * of a nullable model, so callers must handle a missing uid; the list methods return a ListQuery.
 */
package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.AssetCategoryStatusStepSetUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetCategoryStatusStepSetModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryStatusStepSetModel

interface AssetCategoryStatusStepSetRepository {

    fun forUid(uid: AssetCategoryStatusStepSetUid):
        OneQuery<AssetCategoryStatusStepSetModel?>

    fun ggForUid(uid: AssetCategoryStatusStepSetUid):
        OneQuery<GGAssetCategoryStatusStepSetModel?>

    fun allAssetCategoryStatusStepSets():
        ListQuery<AssetCategoryStatusStepSetModel>

    fun ggAllAssetCategoryStatusStepSets():
        ListQuery<GGAssetCategoryStatusStepSetModel>

    /**
     * Filtered by one category uid; the plain-model twin below takes the same filter.
     */
    fun ggAllAssetCategoryStatusStepSetsWithCategoryId(categoryId: AssetCategoryUid):
        ListQuery<GGAssetCategoryStatusStepSetModel>

    fun allAssetCategoryStatusStepSetsWithCategoryId(categoryId: AssetCategoryUid):
        ListQuery<AssetCategoryStatusStepSetModel>
}
