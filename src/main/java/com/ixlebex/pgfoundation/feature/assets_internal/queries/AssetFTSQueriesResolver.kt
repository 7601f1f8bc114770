package com.ixlebex.pgfoundation.feature.assets_internal.queries

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

/**
 * Resolves the paged asset queries that can run on the full-text search table. Callers check
 * supportsQueryType before calling resolve.
 */
internal interface AssetFTSQueriesResolver {
    fun resolve(queryType: PagedQueryType): PagingQueryDataSource<GGAssetListModel>

    fun supportsQueryType(queryType: PagedQueryType): Boolean
}
