package com.ixlebex.pgfoundation.feature.assets_internal.queries

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetSheetViewModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

/**
 * Builds the paged asset queries for the asset list and for the assets shown on a sheet.
 * AssetRepositoryImpl picks one implementation per filter.
 */
internal interface AssetQueriesResolver {
    fun getQuery(
        mSearchQuery: String?,
        filterModel: AssetFilterModel,
        pageSize: Int
    ): PagingQueryDataSource<GGAssetListModel>

    fun getAssetsWithMarkupsQuery(
        mSearchQuery: String?,
        pageSize: Int,
        sheetUid: String,
        mapper: Function7<*, *, *, *, *, *, *, GGAssetSheetViewModel>
    ): PagingQueryDataSource<GGAssetSheetViewModel>
}
