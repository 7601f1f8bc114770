package com.ixlebex.pgfoundation.feature.assets_internal.queries

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.assets_internal.util.AssetsPreferences
import com.ixlebex.pgfoundation.feature.assets_internal.util.escapePercentAndUnderscore
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortOrder
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortType
import com.ixlebex.pgfoundation.filter_shared.models.AssetsListElementType
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsCountsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsListsQueries
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

/**
 * Resolves the paged asset and system list query that matches a search text and a filter.
 */
internal class AssetAndSystemsQueriesResolverImpl(
    private val listsQueries: AssetWithSystemsListsQueries,
    private val countsQueries: AssetWithSystemsCountsQueries,
    private val mapper: (
        AssetUid,
        String?,
        String?,
        String?,
        String?,
        String?,
        String?,
        String?,
        Long
    ) -> GGAssetListModel,
    private val statisticsMapper: (
        AssetUid,
        String?,
        String?,
        String?,
        String?,
        Long,
        Long
    ) -> GGAssetListModel,
    private val assetsPreferences: AssetsPreferences
) : AssetQueriesResolver {

    override fun getQuery(
        searchQuery: String?,
        filter: AssetFilterModel,
        pageSize: Int
    ): PagingQueryDataSource<GGAssetListModel> {
        // The escaped text, not the raw input, is what the emptiness checks in getQueryType and
        // every search query receive.
        val escapedQuery = searchQuery.escapePercentAndUnderscore()
        val queryType = getQueryType(escapedQuery, filter, pageSize)

        // This when is an expression without an else, so a new PagedQueryType subtype will not
        // compile until it gets a branch here.
        return when (queryType) {
            is PagedQueryType.SearchQuery -> {
                getSearchQuery(queryType)
            }
            is PagedQueryType.NotFilteringQuery -> {
                getNotFilteringQuery(queryType)
            }
            is PagedQueryType.OnlyWithOpenIssuesQuery -> {
                getOnlyWithOpenIssuesQuery(queryType)
            }
            is PagedQueryType.FilterCountingOpenIssuesQuery -> {
                getFilterWithIssuesQuery(queryType)
            }
            is PagedQueryType.FilterWithoutIssuesQuery -> {
                getFilterWithoutIssuesQuery(queryType)
            }
            is PagedQueryType.FullFilterQuery -> {
                getFullFilterQuery(queryType)
            }
            is PagedQueryType.AssetStatisticsByStatusQuery -> {
                getAssetStatisticsQuery(queryType)
            }
            is PagedQueryType.OnlyWithUnspecifiedStatusesByCategoryQuery -> {
                getOnlyWithUnspecifiedStatusesQuery(queryType)
            }
        }
    }

    @Suppress("CyclomaticComplexMethod")
    private fun getQueryType(
        searchQuery: String?,
        filter: AssetFilterModel,
        pageSize: Int
    ): PagedQueryType {
        // Branches are checked top to bottom and the first match wins, so reordering changes
        // routing. The two category/status statistics cases beat everything else, search text plus
        // filters beats the plain filter cases, and plain search applies only when no filter or
        // open-issues flag is set.
        return when {
            filter.isSearchingUnspecifiedStatuses("unspecified") &&
                filter.isApplyingFilters() -> {
                PagedQueryType.OnlyWithUnspecifiedStatusesByCategoryQuery(pageSize, filter)
            }
            filter.filterByCategoryAndStatusIgnoringInvalid != null &&
                filter.isApplyingFilters() -> {
                PagedQueryType.AssetStatisticsByStatusQuery(pageSize, filter)
            }
            !searchQuery.isNullOrEmpty() &&
                filter.isApplyingFilters() -> {
                PagedQueryType.FullFilterQuery(pageSize, filter, searchQuery)
            }
            filter.isApplyingFilters(false) &&
                filter.showOnlyAssetsWithOpenIssues -> {
                PagedQueryType.FilterCountingOpenIssuesQuery(pageSize, filter)
            }
            filter.isApplyingFilters(false) &&
                !filter.showOnlyAssetsWithOpenIssues -> {
                PagedQueryType.FilterWithoutIssuesQuery(pageSize, filter)
            }
            filter.showOnlyAssetsWithOpenIssues -> {
                PagedQueryType.OnlyWithOpenIssuesQuery(pageSize, filter.sortModel, filter)
            }
            !searchQuery.isNullOrEmpty() -> {
                PagedQueryType.SearchQuery(pageSize, searchQuery, filter.sortModel, filter)
            }
            else -> {
                PagedQueryType.NotFilteringQuery(pageSize, filter.sortModel, filter)
            }
        }
    }

    private fun getOnlyWithUnspecifiedStatusesQuery(
        query: PagedQueryType.OnlyWithUnspecifiedStatusesByCategoryQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        // Only the first category is used. An empty categoryUids throws NoSuchElementException
        // here.
        val categoryUid = query.filter.categoryUids.first()

        val queryCount = countsQueries.countAssetsWithUnspecifiedStatusByCategory(
            categoryUid
        )

        // The count is built once for the data source, while the list query runs again for each
        // page with that page's limit and offset.
        return PagingQueryDataSource(query.pageSize, queryCount) { params ->
            listsQueries.assetsWithUnspecifiedStatusByCategory(
                categoryUid,
                params.limit,
                params.offset,
                statisticsMapper
            )
        }
    }

    private fun getAssetStatisticsQuery(
        query: PagedQueryType.AssetStatisticsByStatusQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        // getQueryType only routes here when this model is non-null, so the check fails only if
        // that routing changes.
        val filter = checkNotNull(query.filter.filterByCategoryAndStatusIgnoringInvalid) {
            "Expected filterByCategoryAndStatus model but it is null"
        }
        val status = filter.statusUid
        val categoryUid = filter.categoryUid

        val queryCount = countsQueries.countAssetsByStatusDiscardingInvalids(
            categoryUid,
            status
        )

        return PagingQueryDataSource(query.pageSize, queryCount) { params ->
            listsQueries.assetsByStatusIgnoringInvalid(
                categoryUid,
                status,
                params.limit,
                params.offset,
                statisticsMapper
            )
        }
    }

    private fun getSearchQuery(
        query: PagedQueryType.SearchQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        // Name and date sorts use fixed-order list queries, one per direction. Status and
        // open-issue sorts share a single query that takes the order and type as parameters.
        return when (query.sortModel.type) {
            AssetSortType.Name ->
                if (query.sortModel.order == AssetSortOrder.Ascending) searchQueryNameAsc(query)
                else searchQueryNameDesc(query)
            AssetSortType.DateCreated ->
                if (query.sortModel.order == AssetSortOrder.Ascending) searchQueryCreationAsc(query)
                else searchQueryCreationDesc(query)
            // The sort order and type values are passed into the query instead of picking a
            // fixed-order query.
            AssetSortType.Status -> searchQueryDynamicSort(query)
            AssetSortType.OpenIssues -> searchQueryDynamicSort(query)
        }
    }

    private fun searchQueryDynamicSort(
        query: PagedQueryType.SearchQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        // The flags are SQL longs. searchAssets is 1 unless the list shows Systems, and
        // projectIdFilter is 1 only when a subcomponents parent is set. Without a parent,
        // projectId is an empty string and projectIdFilter is 0.
        val queryCount = countsQueries.countAssetsOnlySearch(
            (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
            (query.filter.subcomponentsParent != null).toSqlLong(),
            query.filter.subcomponentsParent?.uidString ?: "",
            query.searchQuery
        )

        // The list arguments must match the count arguments above, or the paging total will
        // disagree with the rows returned.
        return PagingQueryDataSource(query.pageSize, queryCount) { params ->
            assetsFullFilterDynamicOrder(
                searchAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                projectIdFilter = (query.filter.subcomponentsParent != null).toSqlLong(),
                projectId = query.filter.subcomponentsParent?.uidString ?: "",
                ignoreStatusFilter = true.toSqlLong(),
                assetName = query.searchQuery,
                order = query.sort.order.value,
                type = query.sort.type.value,
                limit = params.limit,
                offset = params.offset
            )
        }
    }

    private fun searchQueryCreationAsc(
        query: PagedQueryType.SearchQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        // This count is the same as in the other search variants. Only the list query's ordering
        // differs.
        val queryCount = countsQueries.countAssetsOnlySearch(
            (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
            (query.filter.subcomponentsParent != null).toSqlLong(),
            query.filter.subcomponentsParent?.uidString ?: "",
            query.searchQuery
        )
        return PagingQueryDataSource(query.pageSize, queryCount) { params ->
            executeSortedQuery(
                searchAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                projectIdFilter = (query.filter.subcomponentsParent != null).toSqlLong(),
                projectId = query.filter.subcomponentsParent?.uidString ?: "",
                ignoreStatusFilter = true.toSqlLong(),
                assetName = query.searchQuery,
                limit = params.limit,
                offset = params.offset,
                mapper = listsQueries::assetsFullFilterCreationAsc
            )
        }
    }

    private fun searchQueryCreationDesc(
        query: PagedQueryType.SearchQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        val queryCount = countsQueries.countAssetsOnlySearch(
            (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
            (query.filter.subcomponentsParent != null).toSqlLong(),
            query.filter.subcomponentsParent?.uidString ?: "",
            query.searchQuery
        )
        return PagingQueryDataSource(query.pageSize, queryCount) { params ->
            executeSortedQuery(
                searchAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                projectIdFilter = (query.filter.subcomponentsParent != null).toSqlLong(),
                projectId = query.filter.subcomponentsParent?.uidString ?: "",
                ignoreStatusFilter = true.toSqlLong(),
                assetName = query.searchQuery,
                limit = params.limit,
                offset = params.offset,
                mapper = listsQueries::assetsFullFilterCreationDesc
            )
        }
    }

    private fun searchQueryNameDesc(
        query: PagedQueryType.SearchQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        val queryCount = countsQueries.countAssetsOnlySearch(
            (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
            (query.filter.subcomponentsParent != null).toSqlLong(),
            query.filter.subcomponentsParent?.uidString ?: "",
            query.searchQuery
        )
        return PagingQueryDataSource(query.pageSize, queryCount) { params ->
            executeSortedQuery(
                searchAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                projectIdFilter = (query.filter.subcomponentsParent != null).toSqlLong(),
                projectId = query.filter.subcomponentsParent?.uidString ?: "",
                ignoreStatusFilter = true.toSqlLong(),
                assetName = query.searchQuery,
                limit = params.limit,
                offset = params.offset,
                mapper = listsQueries::assetsFullFilterNameDesc
            )
        }
    }

}
