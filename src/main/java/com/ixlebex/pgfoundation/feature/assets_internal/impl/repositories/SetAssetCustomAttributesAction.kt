/*
 * Refreshes one asset's custom attributes in the FTS data. Invoking the action looks up the
 * asset's category, converts the attribute JSON into FTS form with FTSHelper, and writes the
 * converted text back under the asset's uid.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets_internal.queries.FTSHelper

/**
 * Set asset custom attributes action:
 *  [uid]: is [AssetUid] to get an asset.
 *  [customAttributes]: is string to set.
 */
private class SetAssetCustomAttributesAction(
    private val repository: AssetRepositoryImpl,
    private val uid: AssetUid,
    private val customAttributes: String
) : () -> Unit {
    override fun invoke() {
        val ftsHelper = FTSHelper()
        // The category lookup must come first because its result, possibly null, is an input to
        // the conversion.
        val assetCategoryUid: AssetCategoryUid? = OneQuery(
            repository.assetFTSQueries.getAssetCategoryUidByAssetUid(uid)
        ).maybe()
        // The converter also receives assetFTSQueries, so it can run its own queries while
        // building the text.
        val result = ftsHelper.convertCustomAttributesJsonToFTSFormat(
            customAttributes,
            assetCategoryUid,
            repository.assetFTSQueries
        )
        // Keyed by uid.uidString, the same key the other FTS update actions use.
        repository.assetFTSQueries.updateFTSAssetCustomAttributes(result, uid.uidString)
    }
}
