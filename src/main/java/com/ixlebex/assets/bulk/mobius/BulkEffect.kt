/*
 * Declares the side-effect requests for bulk asset editing, each subclass carrying only the input
 * its handler needs: uids to load, a category to query, operations to run or analytics events to
 * send. Being sealed, a `when` over it can be exhaustive, and data classes compare by value.
 */
package com.ixlebex.assets.bulk.mobius

import com.evrinex.analyticslib.AnalyticsEvent
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetBulkOperation
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel

sealed class BulkEffect {
    /**
     * Takes plain strings, unlike the AssetUid lists used below.
     */
    data class LoadAssetsFromUids(val assets: List<String>) : BulkEffect()

    data class SearchAssetByUid(val assetUid: AssetUid) : BulkEffect()

    data class LoadSelectedDocuments(val documentUids: Collection<String>) : BulkEffect()

    data class LoadSharedProperties(val assets: List<AssetUid>) : BulkEffect()

    data class LoadSharedCustomAttributes(val assets: List<AssetUid>) : BulkEffect()

    /**
     * Keyed by asset, so each asset maps to at most one new status.
     */
    data class LoadNewStatuses(val newAssetStatuses: Map<AssetUid, AssetStatusUid>) : BulkEffect()

    data class LoadCustomAttributesByCategory(val category: GGAssetCategoryModel) : BulkEffect()

    data class LoadStatusesByCategory(val category: GGAssetCategoryModel) : BulkEffect()

    data class LoadSheetReferences(val selectedUids: List<String>) : BulkEffect()

    /**
     * A Collection, so order and duplicates depend on the caller.
     */
    data class LoadSelectedIssues(val issues: Collection<String>) : BulkEffect()

    data class PerformBulkActions(val actions: List<AssetBulkOperation>) : BulkEffect()

    data class TrackAnalyticEvents(val events: List<AnalyticsEvent>) : BulkEffect()
}
