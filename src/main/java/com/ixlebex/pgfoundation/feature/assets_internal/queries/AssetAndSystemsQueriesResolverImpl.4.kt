package com.ixlebex.pgfoundation.feature.assets_internal.queries

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortOrder
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortType
import com.ixlebex.pgfoundation.filter_shared.models.AssetsListElementType
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsListsQueries
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

// Builds the paged full-filter data sources: one for each sort type and order,
// delegating the row query to the resolver's sorted-query helpers.
class AssetAndSystemsQueriesResolverImpl(
  private val listsQueries: AssetWithSystemsListsQueries,
) : AssetQueriesResolver {

  /**
   * Status and OpenIssues share one query that takes the sort as values, while Name and
   * DateCreated each use a dedicated query per order. Because this `when` is the return value, a
   * new AssetSortType or AssetSortOrder will not compile until it gets a branch here.
   */
  private fun getFullFilterQuery(
    queryType: PagedQueryType.FullFilterQuery,
  ): PagingQueryDataSource<GGAssetListModel> {
    return when (queryType.sortModel.type) {
      AssetSortType.Status,
      AssetSortType.OpenIssues,
      -> fullFilterQueryWithDynamicSort(queryType)
      AssetSortType.Name -> {
        when (queryType.sortModel.order) {
          AssetSortOrder.Ascending -> {
            fullFilterQueryByNameAsc(queryType)
          }
          AssetSortOrder.Descending -> {
            fullFilterQueryByNameDesc(queryType)
          }
        }
      }
      AssetSortType.DateCreated -> {
        when (queryType.sortModel.order) {
          AssetSortOrder.Ascending -> {
            fullFilterQueryByCreationAsc(queryType)
          }
          AssetSortOrder.Descending -> {
            fullFilterQueryByCreationDesc(queryType)
          }
        }
      }
    }
  }

  private fun fullFilterQueryWithDynamicSort(
    queryType: PagedQueryType.FullFilterQuery,
  ): PagingQueryDataSource<GGAssetListModel> {
    // The count is built once per data source from the same search and filter as the row query.
    // Without that match, the page count and the rows returned would disagree.
    val query = getCountFullFilter(queryType.searchQuery,
      queryType.filter,
      queryType.filter.customAttributes)
    // Arguments are positional and must follow the generated query's parameter order. Each filter
    // travels as an "is active" flag before its value, so the SQL can skip a condition whose list
    // is empty. With no subcomponents parent, the flag is off and the empty string only fills the
    // slot.
    return PagingQueryDataSource(queryType.pageSize, query) { page ->
      assetsFullFilterDynamicOrder(
        (queryType.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
        (queryType.filter.subcomponentsParent != null).toSqlLong(),
        queryType.filter.subcomponentsParent?.uidString ?: "",
        (!(queryType.searchQuery.isNullOrEmpty())).toSqlLong(),
        queryType.searchQuery,
        queryType.filter.statusUids.isNotEmpty().toSqlLong(),
        queryType.filter.statusUids,
        queryType.filter.categoryUids.isNotEmpty().toSqlLong(),
        queryType.filter.categoryUids,
        queryType.filter.locationIds.isNotEmpty().toSqlLong(),
        queryType.filter.locationIds,
        queryType.filter.showOnlyAssetsWithOpenIssues.toSqlLong(),
        queryType.filter.customAttributes.isNotEmpty().toSqlLong(),
        queryType.filter.customAttributes,
        queryType.filter.sortModel.order.value,
        queryType.filter.sortModel.type.value,
        page.limit,
        page.offset
      )
    }
  }

  /**
   * The four fixed-order builders differ only in the query reference passed last to
   * executeSortedQuery. A change to the shared arguments must be made in all four and in
   * fullFilterQueryWithDynamicSort.
   */
  private fun fullFilterQueryByNameAsc(
    queryType: PagedQueryType.FullFilterQuery,
  ): PagingQueryDataSource<GGAssetListModel> {
    val query = getCountFullFilter(queryType.searchQuery,
      queryType.filter,
      queryType.filter.customAttributes)
    // Each page runs the row query with its own limit and offset, but they all share the single
    // count query built above.
    return PagingQueryDataSource(queryType.pageSize, query) { page ->
      executeSortedQuery(
        (queryType.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
        (queryType.filter.subcomponentsParent != null).toSqlLong(),
        queryType.filter.subcomponentsParent?.uidString ?: "",
        (!(queryType.searchQuery.isNullOrEmpty())).toSqlLong(),
        queryType.searchQuery,
        queryType.filter.statusUids.isNotEmpty().toSqlLong(),
        queryType.filter.statusUids,
        queryType.filter.categoryUids.isNotEmpty().toSqlLong(),
        queryType.filter.categoryUids,
        queryType.filter.locationIds.isNotEmpty().toSqlLong(),
        queryType.filter.locationIds,
        queryType.filter.showOnlyAssetsWithOpenIssues.toSqlLong(),
        queryType.filter.customAttributes.isNotEmpty().toSqlLong(),
        queryType.filter.customAttributes,
        page.limit,
        page.offset,
        listsQueries::assetsFullFilterByNameAsc
      )
    }
  }

  private fun fullFilterQueryByNameDesc(
    queryType: PagedQueryType.FullFilterQuery,
  ): PagingQueryDataSource<GGAssetListModel> {
    val query = getCountFullFilter(queryType.searchQuery,
      queryType.filter,
      queryType.filter.customAttributes)
    return PagingQueryDataSource(queryType.pageSize, query) { page ->
      executeSortedQuery(
        (queryType.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
        (queryType.filter.subcomponentsParent != null).toSqlLong(),
        queryType.filter.subcomponentsParent?.uidString ?: "",
        (!(queryType.searchQuery.isNullOrEmpty())).toSqlLong(),
        queryType.searchQuery,
        queryType.filter.statusUids.isNotEmpty().toSqlLong(),
        queryType.filter.statusUids,
        queryType.filter.categoryUids.isNotEmpty().toSqlLong(),
        queryType.filter.categoryUids,
        queryType.filter.locationIds.isNotEmpty().toSqlLong(),
        queryType.filter.locationIds,
        queryType.filter.showOnlyAssetsWithOpenIssues.toSqlLong(),
        queryType.filter.customAttributes.isNotEmpty().toSqlLong(),
        queryType.filter.customAttributes,
        page.limit,
        page.offset,
        listsQueries::assetsFullFilterByNameDesc
      )
    }
  }

  private fun fullFilterQueryByCreationAsc(
    queryType: PagedQueryType.FullFilterQuery,
  ): PagingQueryDataSource<GGAssetListModel> {
    val query = getCountFullFilter(queryType.searchQuery,
      queryType.filter,
      queryType.filter.customAttributes)
    return PagingQueryDataSource(queryType.pageSize, query) { page ->
      executeSortedQuery(
        (queryType.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
        (queryType.filter.subcomponentsParent != null).toSqlLong(),
        queryType.filter.subcomponentsParent?.uidString ?: "",
        (!(queryType.searchQuery.isNullOrEmpty())).toSqlLong(),
        queryType.searchQuery,
        queryType.filter.statusUids.isNotEmpty().toSqlLong(),
        queryType.filter.statusUids,
        queryType.filter.categoryUids.isNotEmpty().toSqlLong(),
        queryType.filter.categoryUids,
        queryType.filter.locationIds.isNotEmpty().toSqlLong(),
        queryType.filter.locationIds,
        queryType.filter.showOnlyAssetsWithOpenIssues.toSqlLong(),
        queryType.filter.customAttributes.isNotEmpty().toSqlLong(),
        queryType.filter.customAttributes,
        page.limit,
        page.offset,
        listsQueries::assetsFullFilterByCreationAsc
      )
    }
  }

  private fun fullFilterQueryByCreationDesc(
    queryType: PagedQueryType.FullFilterQuery,
  ): PagingQueryDataSource<GGAssetListModel> {
    val query = getCountFullFilter(queryType.searchQuery,
      queryType.filter,
      queryType.filter.customAttributes)
    return PagingQueryDataSource(queryType.pageSize, query) { page ->
      executeSortedQuery(
        (queryType.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
        (queryType.filter.subcomponentsParent != null).toSqlLong(),
        queryType.filter.subcomponentsParent?.uidString ?: "",
        (!(queryType.searchQuery.isNullOrEmpty())).toSqlLong(),
        queryType.searchQuery,
        queryType.filter.statusUids.isNotEmpty().toSqlLong(),
        queryType.filter.statusUids,
        queryType.filter.categoryUids.isNotEmpty().toSqlLong(),
        queryType.filter.categoryUids,
        queryType.filter.locationIds.isNotEmpty().toSqlLong(),
        queryType.filter.locationIds,
        queryType.filter.showOnlyAssetsWithOpenIssues.toSqlLong(),
        queryType.filter.customAttributes.isNotEmpty().toSqlLong(),
        queryType.filter.customAttributes,
        page.limit,
        page.offset,
        listsQueries::assetsFullFilterByCreationDesc
      )
    }
  }

}
