package com.ixlebex.pgfoundation.feature.assets_internal.queries

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortOrder
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortType
import com.ixlebex.pgfoundation.filter_shared.models.AssetsListElementType
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsListsQueries
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

// Builds the paged data sources for asset and system lists, choosing the sort strategy for each case.
class AssetAndSystemsQueriesResolverImpl(
    private val listsQueries: AssetWithSystemsListsQueries
) : AssetQueriesResolver {

    /**
     * Used for every sort type and order, since the ordering is always passed in as sortOrder and
     * sortType. The count comes from the open-issues counting query, which differs from the one
     * the no-issues variants use.
     */
    private fun getFilterWithIssuesQuery(queryType: PagedQueryType.FilterCountingOpenIssuesQuery): PagingQueryDataSource<GGAssetListModel> {
        val filterModel = queryType.filter
        // Read once so the counting query and every page share the same attribute set. Otherwise
        // the total could disagree with the rows returned.
        val customAttributes = filterModel.customAttributes
        // The filter values are fixed when the source is built. Only limit and offset change
        // between calls of pagedQuery.
        return PagingQueryDataSource(
            pageSize = queryType.pageSize,
            countingQuery = getCountAssetsOnlyFilterAndOpenIssues(filterModel, customAttributes),
            pagedQuery = { page ->
                assetsFilterWithIssuesDynamicOrder(
                    showAssets = (queryType.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    hasParent = (queryType.filter.subcomponentsParent != null).toSqlLong(),
                    parentUid = queryType.filter.subcomponentsParent?.uidString.orEmpty(),
                    checkStatus = filterModel.statusUids.isNotEmpty().toSqlLong(),
                    statusUids = filterModel.statusUids,
                    checkCategories = filterModel.categoryUids.isNotEmpty().toSqlLong(),
                    categoryUids = filterModel.categoryUids,
                    checkLocations = filterModel.locationIds.isNotEmpty().toSqlLong(),
                    locationIds = filterModel.locationIds,
                    checkAttributes = customAttributes.isNotEmpty().toSqlLong(),
                    customAttributes = customAttributes,
                    sortOrder = filterModel.sortModel.order.value,
                    sortType = filterModel.sortModel.type.value,
                    limit = page.limit,
                    offset = page.offset
                )
            }
        )
    }

    /**
     * Exhaustive over AssetSortType because the when is the return value, so a new sort type will
     * not compile until it gets a branch here. Any order other than Ascending falls through to the
     * descending query.
     */
    private fun getFilterWithoutIssuesQuery(query: PagedQueryType.FilterWithoutIssuesQuery) =
        when (query.sortModel.type) {
            // open issues and status are sorted by the dynamic-order query
            AssetSortType.OpenIssues,
            AssetSortType.Status -> filterWithoutIssuesWithDynamicSort(query)
            AssetSortType.Name ->
                if (query.sortModel.order == AssetSortOrder.Ascending) filterWithoutIssuesByNameAsc(query)
                else filterWithoutIssuesByNameDesc(query)
            AssetSortType.DateCreated ->
                if (query.sortModel.order == AssetSortOrder.Ascending) filterWithoutIssuesByCreationAsc(query)
                else filterWithoutIssuesByCreationDesc(query)
        }

    /**
     * Only this variant passes sortOrder and sortType down, so the SQL has to order by them
     * itself. The fixed-order variants below pass neither, and their order comes only from the
     * query reference they pick.
     */
    private fun filterWithoutIssuesWithDynamicSort(queryType: PagedQueryType.FilterWithoutIssuesQuery): PagingQueryDataSource<GGAssetListModel> {
        val filterModel = queryType.filter
        val customAttributes = filterModel.customAttributes
        // Each check flag is true only when its list is non-empty, so an empty status, category,
        // location or attribute list goes in with its flag off. hasParent is what marks a missing
        // parent, and parentUid is only meaningful when it is set. showAssets is false only when
        // the element type is Systems.
        return PagingQueryDataSource(
            pageSize = queryType.pageSize,
            countingQuery = getCountAssetsOnlyFilterNoOpenIssues(filterModel, customAttributes),
            pagedQuery = { page ->
                assetsFullFilterDynamicOrder(
                    showAssets = (queryType.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    hasParent = (queryType.filter.subcomponentsParent != null).toSqlLong(),
                    parentUid = queryType.filter.subcomponentsParent?.uidString.orEmpty(),
                    checkStatus = filterModel.statusUids.isNotEmpty().toSqlLong(),
                    statusUids = filterModel.statusUids,
                    checkCategories = filterModel.categoryUids.isNotEmpty().toSqlLong(),
                    categoryUids = filterModel.categoryUids,
                    checkLocations = filterModel.locationIds.isNotEmpty().toSqlLong(),
                    locationIds = filterModel.locationIds,
                    checkAttributes = customAttributes.isNotEmpty().toSqlLong(),
                    customAttributes = customAttributes,
                    sortOrder = filterModel.sortModel.order.value,
                    sortType = filterModel.sortModel.type.value,
                    limit = page.limit,
                    offset = page.offset
                )
            }
        )
    }

    /**
     * Differs from the other three fixed-order builders only in the sorting reference. The filter
     * arguments have to stay in step with filterWithoutIssuesWithDynamicSort and with the counting
     * query, or paging totals stop matching the rows.
     */
    private fun filterWithoutIssuesByNameAsc(queryType: PagedQueryType.FilterWithoutIssuesQuery): PagingQueryDataSource<GGAssetListModel> {
        val filterModel = queryType.filter
        val customAttributes = filterModel.customAttributes
        // The same no-open-issues counting query is used for every sort variant, because sorting
        // does not change how many rows match.
        return PagingQueryDataSource(
            pageSize = queryType.pageSize,
            countingQuery = getCountAssetsOnlyFilterNoOpenIssues(filterModel, customAttributes),
            pagedQuery = { page ->
                executeSortedQuery(
                    showAssets = (filterModel.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    hasParent = (queryType.filter.subcomponentsParent != null).toSqlLong(),
                    parentUid = queryType.filter.subcomponentsParent?.uidString.orEmpty(),
                    checkStatus = filterModel.statusUids.isNotEmpty().toSqlLong(),
                    statusUids = filterModel.statusUids,
                    checkCategories = filterModel.categoryUids.isNotEmpty().toSqlLong(),
                    categoryUids = filterModel.categoryUids,
                    checkLocations = filterModel.locationIds.isNotEmpty().toSqlLong(),
                    locationIds = filterModel.locationIds,
                    checkAttributes = customAttributes.isNotEmpty().toSqlLong(),
                    customAttributes = customAttributes,
                    limit = page.limit,
                    offset = page.offset,
                    sorting = listsQueries::assetsFullFilterByNameAsc
                )
            }
        )
    }

    /**
     * Same filters as the ascending builder. Only the name query reference is reversed.
     */
    private fun filterWithoutIssuesByNameDesc(queryType: PagedQueryType.FilterWithoutIssuesQuery): PagingQueryDataSource<GGAssetListModel> {
        val filterModel = queryType.filter
        val customAttributes = filterModel.customAttributes
        return PagingQueryDataSource(
            pageSize = queryType.pageSize,
            countingQuery = getCountAssetsOnlyFilterNoOpenIssues(filterModel, customAttributes),
            pagedQuery = { page ->
                executeSortedQuery(
                    showAssets = (filterModel.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    hasParent = (queryType.filter.subcomponentsParent != null).toSqlLong(),
                    parentUid = queryType.filter.subcomponentsParent?.uidString.orEmpty(),
                    checkStatus = filterModel.statusUids.isNotEmpty().toSqlLong(),
                    statusUids = filterModel.statusUids,
                    checkCategories = filterModel.categoryUids.isNotEmpty().toSqlLong(),
                    categoryUids = filterModel.categoryUids,
                    checkLocations = filterModel.locationIds.isNotEmpty().toSqlLong(),
                    locationIds = filterModel.locationIds,
                    checkAttributes = customAttributes.isNotEmpty().toSqlLong(),
                    customAttributes = customAttributes,
                    limit = page.limit,
                    offset = page.offset,
                    sorting = listsQueries::assetsFullFilterByNameDesc
                )
            }
        )
    }

    /**
     * The creation-order pair mirrors the name pair. Only the sorting reference differs from the
     * other fixed-order builders.
     */
    private fun filterWithoutIssuesByCreationAsc(queryType: PagedQueryType.FilterWithoutIssuesQuery): PagingQueryDataSource<GGAssetListModel> {
        val filterModel = queryType.filter
        val customAttributes = filterModel.customAttributes
        return PagingQueryDataSource(
            pageSize = queryType.pageSize,
            countingQuery = getCountAssetsOnlyFilterNoOpenIssues(filterModel, customAttributes),
            pagedQuery = { page ->
                executeSortedQuery(
                    showAssets = (filterModel.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    hasParent = (queryType.filter.subcomponentsParent != null).toSqlLong(),
                    parentUid = queryType.filter.subcomponentsParent?.uidString.orEmpty(),
                    checkStatus = filterModel.statusUids.isNotEmpty().toSqlLong(),
                    statusUids = filterModel.statusUids,
                    checkCategories = filterModel.categoryUids.isNotEmpty().toSqlLong(),
                    categoryUids = filterModel.categoryUids,
                    checkLocations = filterModel.locationIds.isNotEmpty().toSqlLong(),
                    locationIds = filterModel.locationIds,
                    checkAttributes = customAttributes.isNotEmpty().toSqlLong(),
                    customAttributes = customAttributes,
                    limit = page.limit,
                    offset = page.offset,
                    sorting = listsQueries::assetsFullFilterByCreationAsc
                )
            }
        )
    }

    /**
     * Descending creation order. The filter arguments match the other fixed-order builders.
     */
    private fun filterWithoutIssuesByCreationDesc(queryType: PagedQueryType.FilterWithoutIssuesQuery): PagingQueryDataSource<GGAssetListModel> {
        val filterModel = queryType.filter
        val customAttributes = filterModel.customAttributes
        return PagingQueryDataSource(
            pageSize = queryType.pageSize,
            countingQuery = getCountAssetsOnlyFilterNoOpenIssues(filterModel, customAttributes),
            pagedQuery = { page ->
                executeSortedQuery(
                    showAssets = (filterModel.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    hasParent = (queryType.filter.subcomponentsParent != null).toSqlLong(),
                    parentUid = queryType.filter.subcomponentsParent?.uidString.orEmpty(),
                    checkStatus = filterModel.statusUids.isNotEmpty().toSqlLong(),
                    statusUids = filterModel.statusUids,
                    checkCategories = filterModel.categoryUids.isNotEmpty().toSqlLong(),
                    categoryUids = filterModel.categoryUids,
                    checkLocations = filterModel.locationIds.isNotEmpty().toSqlLong(),
                    locationIds = filterModel.locationIds,
                    checkAttributes = customAttributes.isNotEmpty().toSqlLong(),
                    customAttributes = customAttributes,
                    limit = page.limit,
                    offset = page.offset,
                    sorting = listsQueries::assetsFullFilterByCreationDesc
                )
            }
        )
    }
}
