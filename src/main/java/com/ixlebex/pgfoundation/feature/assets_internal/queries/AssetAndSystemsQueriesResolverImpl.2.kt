package com.ixlebex.pgfoundation.feature.assets_internal.queries

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortOrder
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortType
import com.ixlebex.pgfoundation.filter_shared.models.AssetsListElementType
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsCountsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsListsQueries
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

/**
 * Turns a paged asset request into a PagingQueryDataSource that pairs a count query with a page
 * query. Both queries in each pair get the same list-type and parent arguments, so the total count
 * agrees with the rows the pages can return. If one changes, the other must change with it.
 */
internal class AssetAndSystemsQueriesResolverImpl(
    private val listsQueries: AssetWithSystemsListsQueries,
    private val countsQueries: AssetWithSystemsCountsQueries
) : AssetQueriesResolver {
    /**
     * Search results are always ordered by name through assetsFilterOrderByName; the request's
     * sort model is not read here. compositeSearchQuery is always set on the page query, and the
     * count query takes no matching argument.
     */
    private fun searchQueryNameAsc(query: PagedQueryType.SearchQuery): PagingQueryDataSource<GGAssetListModel> {
        // The count query is built once per data source, while queryProvider runs again for each
        // page with that page's limit and offset.
        return PagingQueryDataSource(
            countQuery = countsQueries.countAssetsOnlySearch(
                isListElementTypeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                hasParentUid = (query.filter.subcomponentsParent != null).toSqlLong(),
                parentUid = query.filter.subcomponentsParent?.uidString.orEmpty(),
                qualifiedSearchQuery = query.searchQuery
            ),
            pageSize = query.pageSize,
            queryProvider = { queryPage ->
                executeSortedQuery(
                    isListElementTypeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    hasParentUid = (query.filter.subcomponentsParent != null).toSqlLong(),
                    parentUid = query.filter.subcomponentsParent?.uidString.orEmpty(),
                    compositeSearchQuery = true.toSqlLong(),
                    qualifiedSearchQuery = query.searchQuery,
                    limit = queryPage.limit,
                    offset = queryPage.offset,
                    queryFunction = listsQueries::assetsFilterOrderByName
                )
            }
        )
    }

    /**
     * Keeps only assets with open issues, ordered by the order and column values from sortModel.
     * No items are excluded as paused, because the flag is off and the list is empty.
     */
    private fun getOnlyWithOpenIssuesQuery(
        query: PagedQueryType.OnlyWithOpenIssuesQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        // Any list element type other than Systems is queried as assets. When subcomponentsParent
        // is null, hasParentUid is off and parentUid falls back to an empty string.
        return PagingQueryDataSource(
            countQuery = countsQueries.countAssetsOnlyOpenIssues(
                isListElementTypeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                hasParentUid = (query.filter.subcomponentsParent != null).toSqlLong(),
                parentUid = query.filter.subcomponentsParent?.uidString.orEmpty()
            ),
            pageSize = query.pageSize,
            queryProvider = { page ->
                assetsFilterWithIssuesDynamicOrder(
                    isListElementTypeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    hasParentUid = (query.filter.subcomponentsParent != null).toSqlLong(),
                    parentUid = query.filter.subcomponentsParent?.uidString.orEmpty(),
                    hasPausedItemUids = false.toSqlLong(),
                    pausedItemUids = emptyList(),
                    orderItem = query.sortModel.order.value,
                    orderColumn = query.sortModel.type.value,
                    limit = page.limit,
                    offset = page.offset
                )
            }
        )
    }

    /**
     * The when is used as an expression, so a new AssetSortType will not compile until it gets a
     * branch here.
     */
    private fun getNotFilteringQuery(
        query: PagedQueryType.NotFilteringQuery
    ): PagingQueryDataSource<GGAssetListModel> = when (query.sortModel.type) {
        AssetSortType.Name -> with(query.sortModel) {
            // Any order other than Ascending takes the descending query.
            if (order == AssetSortOrder.Ascending) {
                noFilterQueryNameAsc(query)
            } else {
                noFilterQueryNameDesc(query)
            }
        }

        AssetSortType.DateCreated -> with(query.sortModel) {
            if (order == AssetSortOrder.Ascending) {
                noFilterQueryCreationAsc(query)
            } else {
                noFilterQueryCreationDesc(query)
            }
        }

        // These sorts have no fixed-order query. Their order and column are passed to the query as
        // values instead.
        AssetSortType.Status, AssetSortType.OpenIssues -> noFilterQueryWithDynamicSort(query)
    }

    /**
     * Shares countAssetsNoFilter with the fixed-order variants, so the total does not depend on
     * the sort chosen.
     */
    private fun noFilterQueryWithDynamicSort(
        query: PagedQueryType.NotFilteringQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        return PagingQueryDataSource(
            pageSize = query.pageSize,
            countQuery = countsQueries.countAssetsNoFilter(
                isListElementTypeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                hasParentUid = (query.filter.subcomponentsParent != null).toSqlLong(),
                parentUid = query.filter.subcomponentsParent?.uidString.orEmpty()
            ),
            queryProvider = { queryPage ->
                listsQueries.assetsNoFilterDynamicOrder(
                    isListElementTypeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    hasParentUid = (query.filter.subcomponentsParent != null).toSqlLong(),
                    parentUid = query.filter.subcomponentsParent?.uidString.orEmpty(),
                    orderItem = query.sort.order.value,
                    orderColumn = query.sort.type.value,
                    limit = queryPage.limit,
                    offset = queryPage.offset,
                    mapper = noFilterQueryWithDynamicSortMapper(this@AssetAndSystemsQueriesResolverImpl).invoke()
                )
            }
        )
    }

    /**
     * The name and creation-date variants differ only in the list query and its mapper. Their
     * count query and filter arguments are identical, so paging totals stay the same when the user
     * switches sort.
     */
    private fun noFilterQueryNameAsc(
        query: PagedQueryType.NotFilteringQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        // The mapper is created inside queryProvider, so a new one is built each time a page is
        // requested.
        return PagingQueryDataSource(
            pageSize = query.pageSize,
            countQuery = countsQueries.countAssetsNoFilter(
                isListElementTypeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                hasParentUid = (query.filter.subcomponentsParent != null).toSqlLong(),
                parentUid = query.filter.subcomponentsParent?.uidString.orEmpty()
            ),
            queryProvider = { queryPage ->
                listsQueries.assetsNoFilterOrderByNameAsc(
                    isListElementTypeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    hasParentUid = (query.filter.subcomponentsParent != null).toSqlLong(),
                    parentUid = query.filter.subcomponentsParent?.uidString.orEmpty(),
                    limit = queryPage.limit,
                    offset = queryPage.offset,
                    mapper = noFilterQueryNameAscMapper(this@AssetAndSystemsQueriesResolverImpl).invoke()
                )
            }
        )
    }

    private fun noFilterQueryNameDesc(
        query: PagedQueryType.NotFilteringQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        return PagingQueryDataSource(
            pageSize = query.pageSize,
            countQuery = countsQueries.countAssetsNoFilter(
                isListElementTypeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                hasParentUid = (query.filter.subcomponentsParent != null).toSqlLong(),
                parentUid = query.filter.subcomponentsParent?.uidString.orEmpty()
            ),
            queryProvider = { queryPage ->
                listsQueries.assetsNoFilterOrderByNameDesc(
                    isListElementTypeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    hasParentUid = (query.filter.subcomponentsParent != null).toSqlLong(),
                    parentUid = query.filter.subcomponentsParent?.uidString.orEmpty(),
                    limit = queryPage.limit,
                    offset = queryPage.offset,
                    mapper = noFilterQueryNameDescMapper(this@AssetAndSystemsQueriesResolverImpl).invoke()
                )
            }
        )
    }

    private fun noFilterQueryCreationAsc(
        query: PagedQueryType.NotFilteringQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        return PagingQueryDataSource(
            pageSize = query.pageSize,
            countQuery = countsQueries.countAssetsNoFilter(
                isListElementTypeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                hasParentUid = (query.filter.subcomponentsParent != null).toSqlLong(),
                parentUid = query.filter.subcomponentsParent?.uidString.orEmpty()
            ),
            queryProvider = { queryPage ->
                listsQueries.assetsNoFilterOrderByCreatedAsc(
                    isListElementTypeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    hasParentUid = (query.filter.subcomponentsParent != null).toSqlLong(),
                    parentUid = query.filter.subcomponentsParent?.uidString.orEmpty(),
                    limit = queryPage.limit,
                    offset = queryPage.offset,
                    mapper = noFilterQueryCreationAscMapper(this@AssetAndSystemsQueriesResolverImpl).invoke()
                )
            }
        )
    }

    private fun noFilterQueryCreationDesc(
        query: PagedQueryType.NotFilteringQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        return PagingQueryDataSource(
            pageSize = query.pageSize,
            countQuery = countsQueries.countAssetsNoFilter(
                isListElementTypeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                hasParentUid = (query.filter.subcomponentsParent != null).toSqlLong(),
                parentUid = query.filter.subcomponentsParent?.uidString.orEmpty()
            ),
            queryProvider = { queryPage ->
                listsQueries.assetsNoFilterOrderByCreatedDesc(
                    isListElementTypeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    hasParentUid = (query.filter.subcomponentsParent != null).toSqlLong(),
                    parentUid = query.filter.subcomponentsParent?.uidString.orEmpty(),
                    limit = queryPage.limit,
                    offset = queryPage.offset,
                    mapper = noFilterQueryCreationDescMapper(this@AssetAndSystemsQueriesResolverImpl).invoke()
                )
            }
        )
    }
}
