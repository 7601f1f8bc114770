/*
 * Builds one page of the name-ascending asset list from a fixed filter model. Each call hands
 * resolver.executeSortedQuery the model's document uid, the status, category and location lists
 * with one flag per list, the custom attribute flag, the page's limit and offset, and a reference
 * to assetsFullFilterOrderByNameAsc as the query to run.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import com.ixlebex.pgfoundation.feature.assets.project.Asset
import app.cash.sqldelight.Query
import com.ixlebex.pgfoundation.filter_shared.models.AssetCustomAttributeFilter
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

/**
 * The filters are captured at construction, so every page taken from one instance uses the same
 * filters and only limit and offset change. Each has-flag is its list's non-emptiness passed
 * through toSqlLong; for example, an empty categoryUids list gives toSqlLong(false).
 */
@Suppress("TooManyFunctions")
@SuppressWarnings("LongMethod")
internal class FilterWithoutIssuesByNameAscPageQuery(
    private val filterModel: AssetFilterModel,
    private val customAttributes: List<AssetCustomAttributeFilter>,
    private val resolver: AssetQueriesResolverImpl,
) : (PagingQueryDataSource.QueryPage) -> Query<Asset> {

    // parent id, search text and the remaining filters keep their defaults
    override fun invoke(page: PagingQueryDataSource.QueryPage): Query<Asset> =
        resolver.executeSortedQuery(
            documentUid = filterModel.documentUid,
            hasStatusUids = filterModel.statusUids.isNotEmpty().toSqlLong(),
            statusUids = filterModel.statusUids,
            hasCategoryUids = filterModel.categoryUids.isNotEmpty().toSqlLong(),
            categoryUids = filterModel.categoryUids,
            hasLocationIds = filterModel.locationIds.isNotEmpty().toSqlLong(),
            locationIds = filterModel.locationIds,
            hasCustomAttributes = customAttributes.isNotEmpty().toSqlLong(),
            limit = page.limit,
            offset = page.offset,
            query = resolver.listsQueries::assetsFullFilterOrderByNameAsc
        )
}
