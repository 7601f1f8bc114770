/*
 * Turns a search string and an asset filter model into paged asset list queries built on
 * SQLDelight. getQuery first sorts each request into one PagedQueryType, then hands it to a lazily
 * built full-text resolver when the feature flag, that resolver's support check and the stored FTS
 * integrity check all allow it, and otherwise to getNonFtsQuery. The non-FTS path picks a
 * generated list query by sort type and direction, pairs it with a count query built from the same
 * inputs, and wraps both in a PagingQueryDataSource that builds each page from a limit and an
 * offset. Filters reach SQL as Long enable flags plus value collections, and custom attribute
 * filters are spread into ten name, value and type slots. A second entry point pages the assets of
 * one sheet, with or without search text, mapped into sheet view models by a mapper the caller
 * passes in.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import app.cash.sqldelight.Query
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.info
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetSheetViewModel
import com.ixlebex.pgfoundation.feature.assets_internal.util.AssetsPreferences
import com.ixlebex.pgfoundation.feature.assets_internal.util.escapePercentAndUnderscore
import com.ixlebex.pgfoundation.filter_shared.models.AssetCustomAttributeFilter
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortOrder
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortType
import com.ixlebex.pgfoundation.sqldelight.project.AssetCountsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetFTSListsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetListsQueries
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

// Shape of the statically sorted asset list queries: filter flags and values, 30 custom attribute
// slots (names, values, types), limit, offset and the row mapper of type M.
private typealias SortedAssetsQuery<M> = (
  Long, String?, DocumentUid?,
  Long, Collection<AssetStatusUid>,
  Long, Collection<AssetCategoryUid>,
  Long, Collection<String>,
  Long, Long,
  String?, String?, String?, String?, String?, String?, String?, String?, String?, String?,
  String?, String?, String?, String?, String?, String?, String?, String?, String?, String?,
  String?, String?, String?, String?, String?, String?, String?, String?, String?, String?,
  Long, Long, M
) -> Query<GGAssetListModel>

/**
 * After construction the only state that changes is the lazy FTS resolver, created once on first
 * use; each call otherwise builds new count and list queries from its arguments. listsQueries and
 * mapper are internal, so they can be reached from elsewhere in the module, while the other
 * dependencies stay private.
 */
class AssetQueriesResolverImpl(
  internal val listsQueries: AssetListsQueries,
  private val ftsListsQueries: AssetFTSListsQueries,
  private val countsQueries: AssetCountsQueries,
  internal val mapper: Function7<
    *, *, *, *, *,
    *, *, GGAssetListModel,
    >,
  private val isFTSFeatureFlagEnabled: Boolean,
  private val assetsPreferences: AssetsPreferences
) : AssetQueriesResolver {
  // The untyped mapper is cast once to the seven-column row shape the list queries expect: asset
  // uid, a nullable string, a non-null string, three nullable strings and a Long. The cast is
  // unchecked because of generic erasure, so a mapper with other parameter types is not caught
  // here but only when the first row is mapped.
  private val rowMapper: (AssetUid, String?, String, String?, String?, String?, Long) -> GGAssetListModel =
    mapper.asMapper()
  // Built on first access only. Because getQuery tests the feature flag first with a short-circuit
  // &&, a disabled flag means this resolver is never created. It uses the same count queries and
  // the same rowMapper as the non-FTS path.
  private val ftsQueriesResolver by
  lazy { AssetFTSQueriesResolverImpl(ftsListsQueries, countsQueries, rowMapper) }
  // Classifies the request, logs the inputs of the routing decision, then routes it. Example: flag
  // on, FTS resolver supports the type and integrity check true gives the FTS query; if any of the
  // three is false, the non-FTS query is built for the same type.
  override fun getQuery(
    searchQuery: String?,
    filter: AssetFilterModel,
    pageSize: Int
  ): PagingQueryDataSource<GGAssetListModel> {
    // The type is settled before the FTS choice, so both paths receive the same classification and
    // the same filter model.
    val queryType = getQueryType(searchQuery, filter, pageSize)
    Logging.info(
      TAG,
      "queryType: $queryType, FTS enabled: ${isFTSFeatureFlagEnabled}, FTS integrity: ${assetsPreferences.isFTSTableIntegrityOk()}"
    )
    // Order matters: the flag is read first so the lazy resolver and the integrity preference are
    // not touched when the feature is off, and supportsQueryType is checked before the integrity
    // preference.
    return if (isFTSFeatureFlagEnabled &&
      ftsQueriesResolver.supportsQueryType(queryType) &&
      assetsPreferences.isFTSTableIntegrityOk()
    ) {
      Logging.info("AssetQueriesResolver", "using FTS for query $queryType")
      // The FTS resolver receives the query type as classified, with the raw search text; escaping
      // of percent and underscore happens only inside getNonFtsQuery.
      ftsQueriesResolver.resolve(queryType)
    } else {
      Logging.info(TAG, "using non-FTS for query $queryType")
      // Also the route when the FTS table integrity check fails, even if the flag is on and the
      // type is supported.
      getNonFtsQuery(queryType)
    }
  }


  // Branches are tested from top to bottom and the first match wins. The precedence is:
  // unspecified statuses by category, statistics by status, search with filters, filters with open
  // issues, filters without open issues, open issues alone, search alone, and finally no
  // filtering. isApplyingFilters is called both with no argument and with false, and each branch
  // keeps the form written there.
  private fun getQueryType(
    searchQuery: String?,
    filter: AssetFilterModel,
    pageSize: Int
  ): PagedQueryType {
    // Example: a filter for which isSearchingUnspecifiedStatuses("unspecified") and
    // isApplyingFilters() are both true lands here even if search text is also given. This type
    // carries no search string, so any search text is dropped.
    return if (filter.isSearchingUnspecifiedStatuses("unspecified") && filter.isApplyingFilters()) {
      PagedQueryType.OnlyWithUnspecifiedStatusesByCategoryQuery(pageSize, filter)
    } else if (filter.filterByCategoryAndStatusIgnoringInvalid != null && filter.isApplyingFilters()) {
      // Reached only when the statistics model is non-null. getAssetStatisticsQuery checks that
      // again, and this type also carries no search text.
      PagedQueryType.AssetStatisticsByStatusQuery(pageSize, filter)
    } else if (searchQuery.isNullOrEmpty().not() && filter.isApplyingFilters()) {
      // A non-empty search plus applied filters lands here before any open-issue branch, so
      // showOnlyAssetsWithOpenIssues travels inside the filter instead of choosing a type. The
      // elvis fallback only satisfies the type checker, since the string was just found non-empty.
      PagedQueryType.FullFilterQuery(pageSize, filter, searchQuery ?: "")
    } else if (filter.isApplyingFilters(false) && filter.showOnlyAssetsWithOpenIssues) {
      // Example: empty search, a status filter and the open-issues flag on give
      // FilterCountingOpenIssuesQuery. The same request with the flag off falls to the next
      // branch.
      PagedQueryType.FilterCountingOpenIssuesQuery(pageSize, filter)
    } else if (filter.isApplyingFilters(false) && !filter.showOnlyAssetsWithOpenIssues) {
      PagedQueryType.FilterWithoutIssuesQuery(pageSize, filter)
    } else if (filter.showOnlyAssetsWithOpenIssues) {
      // Open issues with no filter applied in the isApplyingFilters(false) sense. This branch
      // comes before the search-only one and the type takes no search string, so any search text
      // is ignored.
      PagedQueryType.OnlyWithOpenIssuesQuery(pageSize, filter.sortModel, filter)
    } else if (searchQuery.isNullOrEmpty().not()) {
      // Search text with no filter applied and no open-issues flag. The fallback to an empty
      // string is for typing only.
      PagedQueryType.SearchQuery(pageSize, searchQuery ?: "", filter.sortModel, filter)
    } else {
      // Null or empty search, no filters applied and the open-issues flag off.
      PagedQueryType.NotFilteringQuery(pageSize, filter.sortModel, filter)
    }
  }

  // The when has no else branch, so the compiler requires one branch for each PagedQueryType
  // subtype. Adding a subtype therefore fails to compile until it is routed here.
  private fun getNonFtsQuery(queryType: PagedQueryType): PagingQueryDataSource<GGAssetListModel> {
    return when (queryType) {
      is PagedQueryType.OnlyWithUnspecifiedStatusesByCategoryQuery -> getOnlyWithUnspecifiedStatusesQuery(
        queryType
      )
      is PagedQueryType.AssetStatisticsByStatusQuery -> getAssetStatisticsQuery(queryType)
      is PagedQueryType.SearchQuery -> {
        // Only the two types that carry search text are passed through escapePercentAndUnderscore,
        // and orEmpty turns a null result into an empty string. The copy keeps page size, sort and
        // filter, so the count query and the list query built from it both receive the same
        // escaped text.
        val escapedQuery = queryType.searchQuery.escapePercentAndUnderscore().orEmpty()
        getSearchQuery(queryType.copy(searchQuery = escapedQuery))
      }
      is PagedQueryType.NotFilteringQuery -> getNotFilteringQuery(queryType)
      is PagedQueryType.OnlyWithOpenIssuesQuery -> getOnlyWithOpenIssuesQuery(queryType)
      is PagedQueryType.FilterCountingOpenIssuesQuery -> getFilterWithIssuesQuery(queryType)
      is PagedQueryType.FilterWithoutIssuesQuery -> getFilterWithoutIssuesQuery(queryType)
      is PagedQueryType.FullFilterQuery -> {
        // Same escaping as for SearchQuery, done before getFullFilterQuery so that every count and
        // list query under it shares the escaped text.
        val escapedQuery = queryType.searchQuery.escapePercentAndUnderscore().orEmpty()
        getFullFilterQuery(queryType.copy(searchQuery = escapedQuery))
      }
    }
  }

  // Pages the assets of one category through the queries for unspecified statuses. Neither the
  // filter's other fields nor the sort model is passed, so the row order is whatever the generated
  // query defines.
  private fun getOnlyWithUnspecifiedStatusesQuery(
    query: PagedQueryType.OnlyWithUnspecifiedStatusesByCategoryQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    // first() throws NoSuchElementException when the category uids are empty, so this type needs
    // at least one selected category. Any further categories are ignored.
    val categoryUid = query.filter.categoryUids.first()
    // The count and the list query receive the same category uid, passed as authorizedCategoryUid.
    val countQuery =
      countsQueries.countAssetsWithUnspecifiedStatusByCategory(authorizedCategoryUid = categoryUid)

    // The lambda is given a page and turns its Int limit and offset into the Long values the
    // generated query takes. rowMapper maps each row.
    return PagingQueryDataSource(
      pageSize = query.pageSize,
      countQuery = countQuery,
      { page ->
        listsQueries.assetsWithUnspecifiedStatusByCategory(
          authorizedCategoryUid = categoryUid,
          limit = page.limit.toLong(),
          offset = page.offset.toLong(),
          mapper = rowMapper
        )
      }
    )
  }

  // Pages assets for one category and status pair taken from
  // filterByCategoryAndStatusIgnoringInvalid. The other filter fields and the sort model are not
  // passed.
  private fun getAssetStatisticsQuery(
    query: PagedQueryType.AssetStatisticsByStatusQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    // getQueryType creates this type only when the model is non-null, so the check holds on that
    // path. Any other caller with a null model gets an IllegalStateException carrying this
    // message.
    val ignoringInvalid = checkNotNull(query.filter.filterByCategoryAndStatusIgnoringInvalid) {
      "Expected filterByCategoryAndStatus model but it is null"
    }
    val statusUid = ignoringInvalid.statusUid
    val categoryUid = ignoringInvalid.categoryUid
    // The status uid goes in as objectUid, and the category uid goes into the count query
    // positionally and into the list query by name.
    val countQuery =
      countsQueries.countAssetsByStatusDiscardingInvalids(categoryUid, objectUid = statusUid)
    return PagingQueryDataSource(
      pageSize = query.pageSize,
      countQuery = countQuery,
      { page ->
        listsQueries.assetsByStatusIgnoringInvalid(
          authorizedCategoryUid = categoryUid,
          objectUid = statusUid,
          limit = page.limit.toLong(),
          offset = page.offset.toLong(),
          mapper = rowMapper
        )
      }
    )
  }

  // Maps the sort model to a query builder. Name and DateCreated each have an ascending and a
  // descending generated query, while Status and OpenIssues share one query that takes order and
  // column as strings. Any order other than Ascending selects the descending variant.
  private fun getSearchQuery(query: PagedQueryType.SearchQuery): PagingQueryDataSource<GGAssetListModel> {
    return when (query.sortModel.type) {
      AssetSortType.Name -> if (query.sortModel.order == AssetSortOrder.Ascending) searchQueryNameAsc(
        query
      ) else searchQueryNameDesc(query)
      AssetSortType.DateCreated ->
        if (query.sortModel.order == AssetSortOrder.Ascending) searchQueryCreationAsc(
          query
        ) else searchQueryCreationDesc(query)
      AssetSortType.Status, AssetSortType.OpenIssues -> searchQueryDynamicSort(
        query
      )
    }
  }

  // The search flag is fixed to true. Only the text and the document are passed, and every other
  // filter keeps the disabled defaults of assetsFullFilterDynamicOrder. Order and column go in as
  // the string values of the sort.
  private fun searchQueryDynamicSort(
    query: PagedQueryType.SearchQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    // All five search variants count with countAssetsOnlySearch on the same text and document, so
    // the total does not depend on the sort chosen.
    val countQuery = countsQueries.countAssetsOnlySearch(query.searchQuery, query.filter.documentUid)

    return PagingQueryDataSource(
      pageSize = query.pageSize,
      countQuery = countQuery,
      { page ->
        assetsFullFilterDynamicOrder(
          searchQueryEnabled = true.toSqlLong(),
          searchQuery = query.searchQuery,
          documentUid = query.filter.documentUid,
          sortOrder = query.sort.order.value,
          sortBy = query.sort.type.value,
          limit = page.limit.toLong(),
          offset = page.offset.toLong()
        )
      }
    )
  }

  // The four static search variants differ only in the generated query passed as sortedQuery.
  // executeSortedQuery supplies defaults for the rest, so status, category, location, open-issue
  // and custom attribute filters stay off.
  private fun searchQueryCreationAsc(query: PagedQueryType.SearchQuery): PagingQueryDataSource<GGAssetListModel> {
    val countQuery = countsQueries.countAssetsOnlySearch(query.searchQuery, query.filter.documentUid)

    return PagingQueryDataSource(
      pageSize = query.pageSize,
      countQuery = countQuery,
      { page ->
        executeSortedQuery(
          searchQueryEnabled = true.toSqlLong(),
          searchQuery = query.searchQuery,
          documentUid = query.filter.documentUid,
          limit = page.limit.toLong(),
          offset = page.offset.toLong(),
          sortedQuery = listsQueries::assetsFullFilterOrderByCreatedAsc
        )
      }
    )
  }

  // Descending counterpart of searchQueryCreationAsc, with the same count query.
  private fun searchQueryCreationDesc(query: PagedQueryType.SearchQuery): PagingQueryDataSource<GGAssetListModel> {
    val countQuery = countsQueries.countAssetsOnlySearch(query.searchQuery, query.filter.documentUid)

    return PagingQueryDataSource(
      pageSize = query.pageSize,
      countQuery = countQuery,
      { page ->
        executeSortedQuery(
          searchQueryEnabled = true.toSqlLong(),
          searchQuery = query.searchQuery,
          documentUid = query.filter.documentUid,
          limit = page.limit.toLong(),
          offset = page.offset.toLong(),
          sortedQuery = listsQueries::assetsFullFilterOrderByCreatedDesc
        )
      }
    )
  }

  // Name-descending search; the count and arguments match the other static search variants.
  private fun searchQueryNameDesc(query: PagedQueryType.SearchQuery): PagingQueryDataSource<GGAssetListModel> {
    val countQuery = countsQueries.countAssetsOnlySearch(query.searchQuery, query.filter.documentUid)

    return PagingQueryDataSource(
      pageSize = query.pageSize,
      countQuery = countQuery,
      { page ->
        executeSortedQuery(
          searchQueryEnabled = true.toSqlLong(),
          searchQuery = query.searchQuery,
          documentUid = query.filter.documentUid,
          limit = page.limit.toLong(),
          offset = page.offset.toLong(),
          sortedQuery = listsQueries::assetsFullFilterOrderByNameDesc
        )
      }
    )
  }

  // Name-ascending search; only the sortedQuery reference differs from searchQueryNameDesc.
  private fun searchQueryNameAsc(query: PagedQueryType.SearchQuery): PagingQueryDataSource<GGAssetListModel> {
    val countQuery = countsQueries.countAssetsOnlySearch(query.searchQuery, query.filter.documentUid)

    return PagingQueryDataSource(
      pageSize = query.pageSize,
      countQuery = countQuery,
      { page ->
        executeSortedQuery(
          searchQueryEnabled = true.toSqlLong(),
          searchQuery = query.searchQuery,
          documentUid = query.filter.documentUid,
          limit = page.limit.toLong(),
          offset = page.offset.toLong(),
          sortedQuery = listsQueries::assetsFullFilterOrderByNameAsc
        )
      }
    )
  }

  // Open issues without other filters: the count takes only the document uid. The list goes
  // through assetsFilterWithIssuesDynamicOrder for every sort type, because it has no static Name
  // or DateCreated variant. Search, status, category, location and custom attributes stay at their
  // defaults.
  private fun getOnlyWithOpenIssuesQuery(
    query: PagedQueryType.OnlyWithOpenIssuesQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    val countQuery = countsQueries.countAssetsOnlyOpenIssues(query.filter.documentUid)

    return PagingQueryDataSource(
      pageSize = query.pageSize,
      countQuery = countQuery,
      { page ->
        assetsFilterWithIssuesDynamicOrder(
          documentUid = query.filter.documentUid,
          sortOrder = query.sortModel.order.value,
          sortBy = query.sortModel.type.value,
          limit = page.limit.toLong(),
          offset = page.offset.toLong()
        )
      }
    )
  }

  // Chosen when nothing is searched or filtered. The dispatch by sort type and order mirrors
  // getSearchQuery.
  private fun getNotFilteringQuery(
    query: PagedQueryType.NotFilteringQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    return when (query.sortModel.type) {
      AssetSortType.Name ->
        if (query.sortModel.order == AssetSortOrder.Ascending) {
          noFilterQueryNameAsc(query)
        } else {
          noFilterQueryNameDesc(query)
        }
      AssetSortType.DateCreated ->
        if (query.sortModel.order == AssetSortOrder.Ascending) {
          noFilterQueryCreationAsc(query)
        } else {
          noFilterQueryCreationDesc(query)
        }
      AssetSortType.Status, AssetSortType.OpenIssues -> noFilterQueryWithDynamicSort(
        query
      )
    }
  }

  // Every no-filter variant counts with countAssetsNoFilter, which takes no arguments, while its
  // list query receives the filter's document uid.
  private fun noFilterQueryWithDynamicSort(
    query: PagedQueryType.NotFilteringQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    val countQuery = countsQueries.countAssetsNoFilter()

    // The no-filter list queries are called directly with named arguments instead of through
    // executeSortedQuery, because they take only document, mapper, limit and offset, plus the two
    // sort strings in this dynamic case.
    return PagingQueryDataSource(
      pageSize = query.pageSize,
      countQuery = countQuery,
      { page ->
        listsQueries.assetsNoFilterDynamicOrder(
          documentUid = query.filter.documentUid,
          mapper = rowMapper,
          sortOrder = query.sort.order.value,
          sortBy = query.sort.type.value,
          limit = page.limit.toLong(),
          offset = page.offset.toLong()
        )
      }
    )
  }

  // Name-ascending list with no filter; the mapper is the shared rowMapper.
  private fun noFilterQueryNameAsc(
    query: PagedQueryType.NotFilteringQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    val countQuery = countsQueries.countAssetsNoFilter()

    return PagingQueryDataSource(
      pageSize = query.pageSize,
      countQuery = countQuery,
      { page ->
        listsQueries.assetsNoFilterOrderByNameAsc(
          documentUid = query.filter.documentUid,
          mapper = rowMapper,
          limit = page.limit.toLong(),
          offset = page.offset.toLong()
        )
      }
    )
  }

  // Name-descending counterpart of noFilterQueryNameAsc.
  private fun noFilterQueryNameDesc(
    query: PagedQueryType.NotFilteringQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    val countQuery = countsQueries.countAssetsNoFilter()

    return PagingQueryDataSource(
      pageSize = query.pageSize,
      countQuery = countQuery,
      { page ->
        listsQueries.assetsNoFilterOrderByNameDesc(
          documentUid = query.filter.documentUid,
          mapper = rowMapper,
          limit = page.limit.toLong(),
          offset = page.offset.toLong()
        )
      }
    )
  }

  // Creation-ascending list with no filter, using the same argument-free count.
  private fun noFilterQueryCreationAsc(query: PagedQueryType.NotFilteringQuery): PagingQueryDataSource<GGAssetListModel> {
    val countQuery = countsQueries.countAssetsNoFilter()

    return PagingQueryDataSource(
      pageSize = query.pageSize,
      countQuery = countQuery,
      { page ->
        listsQueries.assetsNoFilterOrderByCreatedAsc(
          documentUid = query.filter.documentUid,
          mapper = rowMapper,
          limit = page.limit.toLong(),
          offset = page.offset.toLong()
        )
      }
    )
  }

  // Creation-descending counterpart of noFilterQueryCreationAsc.
  private fun noFilterQueryCreationDesc(query: PagedQueryType.NotFilteringQuery): PagingQueryDataSource<GGAssetListModel> {
    val countQuery = countsQueries.countAssetsNoFilter()

    return PagingQueryDataSource(
      pageSize = query.pageSize,
      countQuery = countQuery,
      { page ->
        listsQueries.assetsNoFilterOrderByCreatedDesc(
          documentUid = query.filter.documentUid,
          mapper = rowMapper,
          limit = page.limit.toLong(),
          offset = page.offset.toLong()
        )
      }
    )
  }

  // Filters with the open-issues flag and no search text. Every sort type, Name and DateCreated
  // included, uses the dynamic query with the sort model's order and column strings. Each enable
  // flag follows from whether its collection is non-empty: two status uids and no categories give
  // statusFilterEnabled from true and categoryFilterEnabled from false.
  private fun getFilterWithIssuesQuery(
    queryType: PagedQueryType.FilterCountingOpenIssuesQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    val filterModel = queryType.filter
    // Read once and handed to both the count and the list query, so both fill the same attribute
    // slots.
    val customAttributes = filterModel.customAttributes
    val countQuery = getCountAssetsOnlyFilterAndOpenIssues(filterModel, customAttributes)

    // Search is disabled explicitly, and the search text stays at its null default.
    return PagingQueryDataSource(
      pageSize = queryType.pageSize,
      countQuery = countQuery,
      { page ->
        assetsFilterWithIssuesDynamicOrder(
          searchQueryEnabled = false.toSqlLong(),
          documentUid = filterModel.documentUid,
          statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
          statusIds = filterModel.statusUids,
          categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
          categoryIds = filterModel.categoryUids,
          locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
          locationIds = filterModel.locationIds,
          customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
          customAttributes = customAttributes,
          sortOrder = filterModel.sortModel.order.value,
          sortBy = filterModel.sortModel.type.value,
          limit = page.limit.toLong(),
          offset = page.offset.toLong()
        )
      }
    )
  }

  // Filters without the open-issues flag and with no search text. Every variant counts with
  // getCountAssetsOnlyFilterNoOpenIssues and passes onlyWithOpenIssues from false.
  private fun getFilterWithoutIssuesQuery(
    query: PagedQueryType.FilterWithoutIssuesQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    return when (query.sortModel.type) {
      AssetSortType.Name -> if (query.sortModel.order == AssetSortOrder.Ascending) filterWithoutIssuesByNameAsc(
        query
      )
      else filterWithoutIssuesByNameDesc(query)
      AssetSortType.DateCreated -> if (query.sortModel.order == AssetSortOrder.Ascending) filterWithoutIssuesByCreationAsc(
        query
      )
      else filterWithoutIssuesByCreationDesc(query)
      AssetSortType.Status, AssetSortType.OpenIssues -> filterWithoutIssuesWithDynamicSort(
        query
      )
    }
  }

  // Dynamic-order case for Status and OpenIssues: the same filter arguments as the static
  // variants, plus the sort model's order and column strings.
  private fun filterWithoutIssuesWithDynamicSort(
    queryType: PagedQueryType.FilterWithoutIssuesQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    val filterModel = queryType.filter
    val customAttributes = filterModel.customAttributes
    val countQuery =
      getCountAssetsOnlyFilterNoOpenIssues(filterModel, customAttributes)

    return PagingQueryDataSource(
      pageSize = queryType.pageSize,
      countQuery = countQuery,
      { page ->
        assetsFullFilterDynamicOrder(
          searchQueryEnabled = false.toSqlLong(),
          documentUid = filterModel.documentUid,
          statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
          statusIds = filterModel.statusUids,
          categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
          categoryIds = filterModel.categoryUids,
          locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
          locationIds = filterModel.locationIds,
          customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
          customAttributes = customAttributes,
          onlyWithOpenIssues = false.toSqlLong(),
          sortOrder = filterModel.sortModel.order.value,
          sortBy = filterModel.sortModel.type.value,
          limit = page.limit.toLong(),
          offset = page.offset.toLong()
        )
      }
    )
  }

  // The four static variants of this type build identical arguments and differ only in the
  // sortedQuery reference. Search stays off through the false flag and the null default text.
  private fun filterWithoutIssuesByNameAsc(
    queryType: PagedQueryType.FilterWithoutIssuesQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    val filterModel = queryType.filter
    val customAttributes = filterModel.customAttributes
    val countQuery = getCountAssetsOnlyFilterNoOpenIssues(filterModel, customAttributes)

    return PagingQueryDataSource(
      pageSize = queryType.pageSize,
      countQuery = countQuery,
      { page ->
        executeSortedQuery(
          searchQueryEnabled = false.toSqlLong(),
          documentUid = filterModel.documentUid,
          statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
          statusIds = filterModel.statusUids,
          categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
          categoryIds = filterModel.categoryUids,
          locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
          locationIds = filterModel.locationIds,
          customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
          customAttributes = customAttributes,
          onlyWithOpenIssues = false.toSqlLong(),
          limit = page.limit.toLong(),
          offset = page.offset.toLong(),
          sortedQuery = listsQueries::assetsFullFilterOrderByNameAsc
        )
      }
    )
  }

  // Name-descending counterpart of filterWithoutIssuesByNameAsc.
  private fun filterWithoutIssuesByNameDesc(
    queryType: PagedQueryType.FilterWithoutIssuesQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    val filterModel = queryType.filter
    val customAttributes = filterModel.customAttributes
    val countQuery = getCountAssetsOnlyFilterNoOpenIssues(filterModel, customAttributes)

    return PagingQueryDataSource(
      pageSize = queryType.pageSize,
      countQuery = countQuery,
      { page ->
        executeSortedQuery(
          searchQueryEnabled = false.toSqlLong(),
          documentUid = filterModel.documentUid,
          statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
          statusIds = filterModel.statusUids,
          categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
          categoryIds = filterModel.categoryUids,
          locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
          locationIds = filterModel.locationIds,
          customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
          customAttributes = customAttributes,
          onlyWithOpenIssues = false.toSqlLong(),
          limit = page.limit.toLong(),
          offset = page.offset.toLong(),
          sortedQuery = listsQueries::assetsFullFilterOrderByNameDesc
        )
      }
    )
  }

  // Creation-ascending variant, with the same count query as the name variants.
  private fun filterWithoutIssuesByCreationAsc(
    queryType: PagedQueryType.FilterWithoutIssuesQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    val filterModel = queryType.filter
    val customAttributes = filterModel.customAttributes
    val countQuery = getCountAssetsOnlyFilterNoOpenIssues(filterModel, customAttributes)

    return PagingQueryDataSource(
      pageSize = queryType.pageSize,
      countQuery = countQuery,
      { page ->
        executeSortedQuery(
          searchQueryEnabled = false.toSqlLong(),
          documentUid = filterModel.documentUid,
          statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
          statusIds = filterModel.statusUids,
          categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
          categoryIds = filterModel.categoryUids,
          locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
          locationIds = filterModel.locationIds,
          customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
          customAttributes = customAttributes,
          onlyWithOpenIssues = false.toSqlLong(),
          limit = page.limit.toLong(),
          offset = page.offset.toLong(),
          sortedQuery = listsQueries::assetsFullFilterOrderByCreatedAsc
        )
      }
    )
  }

  // Creation-descending counterpart of filterWithoutIssuesByCreationAsc.
  private fun filterWithoutIssuesByCreationDesc(
    queryType: PagedQueryType.FilterWithoutIssuesQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    val filterModel = queryType.filter
    val customAttributes = filterModel.customAttributes
    val countQuery = getCountAssetsOnlyFilterNoOpenIssues(filterModel, customAttributes)
    return PagingQueryDataSource(
      pageSize = queryType.pageSize,
      countQuery = countQuery,
      { page ->
        executeSortedQuery(
          searchQueryEnabled = false.toSqlLong(),
          documentUid = filterModel.documentUid,
          statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
          statusIds = filterModel.statusUids,
          categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
          categoryIds = filterModel.categoryUids,
          locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
          locationIds = filterModel.locationIds,
          customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
          customAttributes = customAttributes,
          onlyWithOpenIssues = false.toSqlLong(),
          limit = page.limit.toLong(),
          offset = page.offset.toLong(),
          sortedQuery = listsQueries::assetsFullFilterOrderByCreatedDesc
        )
      }
    )
  }

  // Search text combined with filters. The dispatch by sort matches getSearchQuery, but each
  // variant passes every filter field as well.
  @Suppress("ComplexMethod")
  private fun getFullFilterQuery(
    query: PagedQueryType.FullFilterQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    return when (query.sortModel.type) {
      AssetSortType.Name -> if (query.sortModel.order == AssetSortOrder.Ascending) fullFilterQueryByNameAsc(
        query
      ) else fullFilterQueryByNameDesc(query)
      AssetSortType.DateCreated ->
        if (query.sortModel.order == AssetSortOrder.Ascending) fullFilterQueryByCreationAsc(
          query
        ) else fullFilterQueryByCreationDesc(query)
      AssetSortType.Status, AssetSortType.OpenIssues -> fullFilterQueryWithDynamicSort(
        query
      )
    }
  }

  // Here searchQueryEnabled is recomputed from the text instead of being fixed to true, so if the
  // escaped text is empty, search is switched off. onlyWithOpenIssues comes from the filter,
  // because this type is chosen before the open-issue branches of getQueryType.
  private fun fullFilterQueryWithDynamicSort(
    queryType: PagedQueryType.FullFilterQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    val filterModel = queryType.filter
    val customAttributes = filterModel.customAttributes
    val countQuery =
      getCountFullFilter(queryType.searchQuery, filterModel, customAttributes)
    return PagingQueryDataSource(
      pageSize = queryType.pageSize,
      countQuery = countQuery,
      { page ->
        assetsFullFilterDynamicOrder(
          searchQueryEnabled = queryType.searchQuery.isNullOrEmpty().not().toSqlLong(),
          searchQuery = queryType.searchQuery,
          documentUid = filterModel.documentUid,
          statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
          statusIds = filterModel.statusUids,
          categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
          categoryIds = filterModel.categoryUids,
          locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
          locationIds = filterModel.locationIds,
          onlyWithOpenIssues = queryType.filter.showOnlyAssetsWithOpenIssues.toSqlLong(),
          customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
          customAttributes = customAttributes,
          sortOrder = filterModel.sortModel.order.value,
          sortBy = filterModel.sortModel.type.value,
          limit = page.limit.toLong(),
          offset = page.offset.toLong()
        )
      }
    )
  }

  // The static-order variants pass the same fields as the dynamic one except the two sort strings,
  // which are set by the chosen generated query.
  @Suppress("LongMethod")
  private fun fullFilterQueryByNameAsc(
    queryType: PagedQueryType.FullFilterQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    val filterModel = queryType.filter
    val customAttributes = filterModel.customAttributes
    val countQuery =
      getCountFullFilter(queryType.searchQuery, filterModel, customAttributes)

    return PagingQueryDataSource(
      pageSize = queryType.pageSize,
      countQuery = countQuery,
      { page ->
        executeSortedQuery(
          searchQueryEnabled = queryType.searchQuery.isNullOrEmpty().not().toSqlLong(),
          searchQuery = queryType.searchQuery,
          documentUid = filterModel.documentUid,
          statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
          statusIds = filterModel.statusUids,
          categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
          categoryIds = filterModel.categoryUids,
          locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
          locationIds = filterModel.locationIds,
          onlyWithOpenIssues = queryType.filter.showOnlyAssetsWithOpenIssues.toSqlLong(),
          customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
          customAttributes = customAttributes,
          limit = page.limit.toLong(),
          offset = page.offset.toLong(),
          sortedQuery = listsQueries::assetsFullFilterOrderByNameAsc
        )
      }
    )
  }

  // Name-descending counterpart of fullFilterQueryByNameAsc.
  @Suppress("LongMethod")
  private fun fullFilterQueryByNameDesc(
    queryType: PagedQueryType.FullFilterQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    val filterModel = queryType.filter
    val customAttributes = filterModel.customAttributes
    val countQuery =
      getCountFullFilter(queryType.searchQuery, filterModel, customAttributes)
    return PagingQueryDataSource(
      pageSize = queryType.pageSize,
      countQuery = countQuery,
      { page ->
        executeSortedQuery(
          searchQueryEnabled = queryType.searchQuery.isNullOrEmpty().not().toSqlLong(),
          searchQuery = queryType.searchQuery,
          documentUid = filterModel.documentUid,
          statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
          statusIds = filterModel.statusUids,
          categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
          categoryIds = filterModel.categoryUids,
          locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
          locationIds = filterModel.locationIds,
          onlyWithOpenIssues = queryType.filter.showOnlyAssetsWithOpenIssues.toSqlLong(),
          customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
          customAttributes = customAttributes,
          limit = page.limit.toLong(),
          offset = page.offset.toLong(),
          sortedQuery = listsQueries::assetsFullFilterOrderByNameDesc
        )
      }
    )
  }

  // Creation-ascending variant, with the same count and filter arguments.
  @Suppress("LongMethod")
  private fun fullFilterQueryByCreationAsc(
    queryType: PagedQueryType.FullFilterQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    val filterModel = queryType.filter
    val customAttributes = filterModel.customAttributes
    val countQuery =
      getCountFullFilter(queryType.searchQuery, filterModel, customAttributes)
    return PagingQueryDataSource(
      pageSize = queryType.pageSize,
      countQuery = countQuery,
      { page ->
        executeSortedQuery(
          searchQueryEnabled = queryType.searchQuery.isNullOrEmpty().not().toSqlLong(),
          searchQuery = queryType.searchQuery,
          documentUid = filterModel.documentUid,
          statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
          statusIds = filterModel.statusUids,
          categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
          categoryIds = filterModel.categoryUids,
          locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
          locationIds = filterModel.locationIds,
          onlyWithOpenIssues = queryType.filter.showOnlyAssetsWithOpenIssues.toSqlLong(),
          customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
          customAttributes = customAttributes,
          limit = page.limit.toLong(),
          offset = page.offset.toLong(),
          sortedQuery = listsQueries::assetsFullFilterOrderByCreatedAsc
        )
      }
    )
  }

  // Creation-descending counterpart of fullFilterQueryByCreationAsc.
  @Suppress("LongMethod")
  private fun fullFilterQueryByCreationDesc(
    queryType: PagedQueryType.FullFilterQuery
  ): PagingQueryDataSource<GGAssetListModel> {
    val filterModel = queryType.filter
    val customAttributes = filterModel.customAttributes
    val countQuery =
      getCountFullFilter(queryType.searchQuery, filterModel, customAttributes)
    return PagingQueryDataSource(
      pageSize = queryType.pageSize,
      countQuery = countQuery,
      { page ->
        executeSortedQuery(
          searchQueryEnabled = queryType.searchQuery.isNullOrEmpty().not().toSqlLong(),
          searchQuery = queryType.searchQuery,
          documentUid = filterModel.documentUid,
          statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
          statusIds = filterModel.statusUids,
          categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
          categoryIds = filterModel.categoryUids,
          locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
          locationIds = filterModel.locationIds,
          onlyWithOpenIssues = queryType.filter.showOnlyAssetsWithOpenIssues.toSqlLong(),
          customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
          customAttributes = customAttributes,
          limit = page.limit.toLong(),
          offset = page.offset.toLong(),
          sortedQuery = listsQueries::assetsFullFilterOrderByCreatedDesc
        )
      }
    )
  }

  // Count for search plus filters, using the same enable-flag rules as the list queries of
  // getFullFilterQuery. Custom attributes fill ten slots by index: with three attributes, can1 to
  // can3, cav1 to cav3 and cat1 to cat3 are set and the rest are null. An eleventh or later
  // attribute is not passed at all.
  @Suppress("LongMethod")
  private fun getCountFullFilter(
    query: String?,
    filterModel: AssetFilterModel,
    customAttributes: List<AssetCustomAttributeFilter>
  ) = countsQueries.countAssetsFullFilter(
    searchQueryEnabled = query.isNullOrEmpty().not().toSqlLong(),
    searchQuery = query,
    documentUid = filterModel.documentUid,
    statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
    statusUids = filterModel.statusUids,
    categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
    categoryUids = filterModel.categoryUids,
    locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
    locationIds = filterModel.locationIds,
    onlyWithOpenIssues = filterModel.showOnlyAssetsWithOpenIssues.toSqlLong(),
    customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
    can1 = customAttributes.getOrNull(0)?.name,
    can2 = customAttributes.getOrNull(1)?.name,
    can3 = customAttributes.getOrNull(2)?.name,
    can4 = customAttributes.getOrNull(3)?.name,
    can5 = customAttributes.getOrNull(4)?.name,
    can6 = customAttributes.getOrNull(5)?.name,
    can7 = customAttributes.getOrNull(6)?.name,
    can8 = customAttributes.getOrNull(7)?.name,
    can9 = customAttributes.getOrNull(8)?.name,
    can10 = customAttributes.getOrNull(9)?.name,
    cav1 = customAttributes.getOrNull(0)?.value,
    cav2 = customAttributes.getOrNull(1)?.value,
    cav3 = customAttributes.getOrNull(2)?.value,
    cav4 = customAttributes.getOrNull(3)?.value,
    cav5 = customAttributes.getOrNull(4)?.value,
    cav6 = customAttributes.getOrNull(5)?.value,
    cav7 = customAttributes.getOrNull(6)?.value,
    cav8 = customAttributes.getOrNull(7)?.value,
    cav9 = customAttributes.getOrNull(8)?.value,
    cav10 = customAttributes.getOrNull(9)?.value,
    cat1 = customAttributes.getOrNull(0)?.type?.sqlValue,
    cat2 = customAttributes.getOrNull(1)?.type?.sqlValue,
    cat3 = customAttributes.getOrNull(2)?.type?.sqlValue,
    cat4 = customAttributes.getOrNull(3)?.type?.sqlValue,
    cat5 = customAttributes.getOrNull(4)?.type?.sqlValue,
    cat6 = customAttributes.getOrNull(5)?.type?.sqlValue,
    cat7 = customAttributes.getOrNull(6)?.type?.sqlValue,
    cat8 = customAttributes.getOrNull(7)?.type?.sqlValue,
    cat9 = customAttributes.getOrNull(8)?.type?.sqlValue,
    cat10 = customAttributes.getOrNull(9)?.type?.sqlValue
  )

  // Same ten-slot layout as getCountFullFilter but without search arguments or an open-issue flag.
  // It serves all five variants of the filter-without-issues path.
  @Suppress("LongMethod")
  private fun getCountAssetsOnlyFilterNoOpenIssues(
    filterModel: AssetFilterModel,
    customAttributes: List<AssetCustomAttributeFilter>
  ) = countsQueries.countAssetsOnlyFilterNoOpenIssues(
    statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
    statusUids = filterModel.statusUids,
    documentUid = filterModel.documentUid,
    categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
    categoryUids = filterModel.categoryUids,
    locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
    locationIds = filterModel.locationIds,
    customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
    can1 = customAttributes.getOrNull(0)?.name,
    can2 = customAttributes.getOrNull(1)?.name,
    can3 = customAttributes.getOrNull(2)?.name,
    can4 = customAttributes.getOrNull(3)?.name,
    can5 = customAttributes.getOrNull(4)?.name,
    can6 = customAttributes.getOrNull(5)?.name,
    can7 = customAttributes.getOrNull(6)?.name,
    can8 = customAttributes.getOrNull(7)?.name,
    can9 = customAttributes.getOrNull(8)?.name,
    can10 = customAttributes.getOrNull(9)?.name,
    cav1 = customAttributes.getOrNull(0)?.value,
    cav2 = customAttributes.getOrNull(1)?.value,
    cav3 = customAttributes.getOrNull(2)?.value,
    cav4 = customAttributes.getOrNull(3)?.value,
    cav5 = customAttributes.getOrNull(4)?.value,
    cav6 = customAttributes.getOrNull(5)?.value,
    cav7 = customAttributes.getOrNull(6)?.value,
    cav8 = customAttributes.getOrNull(7)?.value,
    cav9 = customAttributes.getOrNull(8)?.value,
    cav10 = customAttributes.getOrNull(9)?.value,
    cat1 = customAttributes.getOrNull(0)?.type?.sqlValue,
    cat2 = customAttributes.getOrNull(1)?.type?.sqlValue,
    cat3 = customAttributes.getOrNull(2)?.type?.sqlValue,
    cat4 = customAttributes.getOrNull(3)?.type?.sqlValue,
    cat5 = customAttributes.getOrNull(4)?.type?.sqlValue,
    cat6 = customAttributes.getOrNull(5)?.type?.sqlValue,
    cat7 = customAttributes.getOrNull(6)?.type?.sqlValue,
    cat8 = customAttributes.getOrNull(7)?.type?.sqlValue,
    cat9 = customAttributes.getOrNull(8)?.type?.sqlValue,
    cat10 = customAttributes.getOrNull(9)?.type?.sqlValue
  )

  // Same slot layout again. Its only caller is getFilterWithIssuesQuery, whose list query likewise
  // takes no onlyWithOpenIssues argument.
  @Suppress("LongMethod")
  private fun getCountAssetsOnlyFilterAndOpenIssues(
    filterModel: AssetFilterModel,
    customAttributes: List<AssetCustomAttributeFilter>
  ) = countsQueries.countAssetsOnlyFilterAndOpenIssues(
    statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
    statusUids = filterModel.statusUids,
    documentUid = filterModel.documentUid,
    categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
    categoryUids = filterModel.categoryUids,
    locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
    locationIds = filterModel.locationIds,
    customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
    can1 = customAttributes.getOrNull(0)?.name,
    can2 = customAttributes.getOrNull(1)?.name,
    can3 = customAttributes.getOrNull(2)?.name,
    can4 = customAttributes.getOrNull(3)?.name,
    can5 = customAttributes.getOrNull(4)?.name,
    can6 = customAttributes.getOrNull(5)?.name,
    can7 = customAttributes.getOrNull(6)?.name,
    can8 = customAttributes.getOrNull(7)?.name,
    can9 = customAttributes.getOrNull(8)?.name,
    can10 = customAttributes.getOrNull(9)?.name,
    cav1 = customAttributes.getOrNull(0)?.value,
    cav2 = customAttributes.getOrNull(1)?.value,
    cav3 = customAttributes.getOrNull(2)?.value,
    cav4 = customAttributes.getOrNull(3)?.value,
    cav5 = customAttributes.getOrNull(4)?.value,
    cav6 = customAttributes.getOrNull(5)?.value,
    cav7 = customAttributes.getOrNull(6)?.value,
    cav8 = customAttributes.getOrNull(7)?.value,
    cav9 = customAttributes.getOrNull(8)?.value,
    cav10 = customAttributes.getOrNull(9)?.value,
    cat1 = customAttributes.getOrNull(0)?.type?.sqlValue,
    cat2 = customAttributes.getOrNull(1)?.type?.sqlValue,
    cat3 = customAttributes.getOrNull(2)?.type?.sqlValue,
    cat4 = customAttributes.getOrNull(3)?.type?.sqlValue,
    cat5 = customAttributes.getOrNull(4)?.type?.sqlValue,
    cat6 = customAttributes.getOrNull(5)?.type?.sqlValue,
    cat7 = customAttributes.getOrNull(6)?.type?.sqlValue,
    cat8 = customAttributes.getOrNull(7)?.type?.sqlValue,
    cat9 = customAttributes.getOrNull(8)?.type?.sqlValue,
    cat10 = customAttributes.getOrNull(9)?.type?.sqlValue
  )

  // Wraps listsQueries.assetsFullFilterDynamicOrder so that callers set only what they use: flags
  // default to false through toSqlLong, collections default to empty, and text and document
  // default to null. It renames statusIds and categoryIds to the generated statusUids and
  // categoryUids, spreads custom attributes into the thirty slot arguments and always maps with
  // rowMapper.
  @Suppress("LongParameterList")
  private fun assetsFullFilterDynamicOrder(
    searchQueryEnabled: Long = false.toSqlLong(),
    searchQuery: String? = null,
    documentUid: DocumentUid? = null,
    statusFilterEnabled: Long = false.toSqlLong(),
    statusIds: Collection<AssetStatusUid> = emptyList(),
    categoryFilterEnabled: Long = false.toSqlLong(),
    categoryIds: Collection<AssetCategoryUid> = emptyList(),
    locationFilterEnabled: Long = false.toSqlLong(),
    locationIds: Collection<String> = emptyList(),
    onlyWithOpenIssues: Long = false.toSqlLong(),
    customAttrsEnabled: Long = false.toSqlLong(),
    customAttributes: List<AssetCustomAttributeFilter> = emptyList(),
    sortOrder: String,
    sortBy: String,
    limit: Long,
    offset: Long
  ) = listsQueries.assetsFullFilterDynamicOrder(
    searchQueryEnabled = searchQueryEnabled,
    searchQuery = searchQuery,
    documentUid = documentUid,
    statusFilterEnabled = statusFilterEnabled,
    statusUids = statusIds,
    categoryFilterEnabled = categoryFilterEnabled,
    categoryUids = categoryIds,
    locationFilterEnabled = locationFilterEnabled,
    locationIds = locationIds,
    onlyWithOpenIssues = onlyWithOpenIssues,
    customAttrsEnabled = customAttrsEnabled,
    can1 = customAttributes.getOrNull(0)?.name,
    can2 = customAttributes.getOrNull(1)?.name,
    can3 = customAttributes.getOrNull(2)?.name,
    can4 = customAttributes.getOrNull(3)?.name,
    can5 = customAttributes.getOrNull(4)?.name,
    can6 = customAttributes.getOrNull(5)?.name,
    can7 = customAttributes.getOrNull(6)?.name,
    can8 = customAttributes.getOrNull(7)?.name,
    can9 = customAttributes.getOrNull(8)?.name,
    can10 = customAttributes.getOrNull(9)?.name,
    cav1 = customAttributes.getOrNull(0)?.value,
    cav2 = customAttributes.getOrNull(1)?.value,
    cav3 = customAttributes.getOrNull(2)?.value,
    cav4 = customAttributes.getOrNull(3)?.value,
    cav5 = customAttributes.getOrNull(4)?.value,
    cav6 = customAttributes.getOrNull(5)?.value,
    cav7 = customAttributes.getOrNull(6)?.value,
    cav8 = customAttributes.getOrNull(7)?.value,
    cav9 = customAttributes.getOrNull(8)?.value,
    cav10 = customAttributes.getOrNull(9)?.value,
    cat1 = customAttributes.getOrNull(0)?.type?.sqlValue,
    cat2 = customAttributes.getOrNull(1)?.type?.sqlValue,
    cat3 = customAttributes.getOrNull(2)?.type?.sqlValue,
    cat4 = customAttributes.getOrNull(3)?.type?.sqlValue,
    cat5 = customAttributes.getOrNull(4)?.type?.sqlValue,
    cat6 = customAttributes.getOrNull(5)?.type?.sqlValue,
    cat7 = customAttributes.getOrNull(6)?.type?.sqlValue,
    cat8 = customAttributes.getOrNull(7)?.type?.sqlValue,
    cat9 = customAttributes.getOrNull(8)?.type?.sqlValue,
    cat10 = customAttributes.getOrNull(9)?.type?.sqlValue,
    sortOrder = sortOrder,
    sortBy = sortBy,
    limit = limit,
    offset = offset,
    mapper = rowMapper
  )

  // Counterpart of assetsFullFilterDynamicOrder for assetsFilterWithIssuesDynamicOrder, which has
  // no onlyWithOpenIssues argument. Neither caller passes search text, so search stays at its
  // disabled default.
  @Suppress("LongParameterList")
  private fun assetsFilterWithIssuesDynamicOrder(
    searchQueryEnabled: Long = false.toSqlLong(),
    searchQuery: String? = null,
    documentUid: DocumentUid? = null,
    statusFilterEnabled: Long = false.toSqlLong(),
    statusIds: Collection<AssetStatusUid> = emptyList(),
    categoryFilterEnabled: Long = false.toSqlLong(),
    categoryIds: Collection<AssetCategoryUid> = emptyList(),
    locationFilterEnabled: Long = false.toSqlLong(),
    locationIds: Collection<String> = emptyList(),
    customAttrsEnabled: Long = false.toSqlLong(),
    customAttributes: List<AssetCustomAttributeFilter> = emptyList(),
    sortOrder: String,
    sortBy: String,
    limit: Long,
    offset: Long
  ) = listsQueries.assetsFilterWithIssuesDynamicOrder(
    searchQueryEnabled = searchQueryEnabled,
    searchQuery = searchQuery,
    documentUid = documentUid,
    statusFilterEnabled = statusFilterEnabled,
    statusUids = statusIds,
    categoryFilterEnabled = categoryFilterEnabled,
    categoryUids = categoryIds,
    locationFilterEnabled = locationFilterEnabled,
    locationIds = locationIds,
    customAttrsEnabled = customAttrsEnabled,
    can1 = customAttributes.getOrNull(0)?.name,
    can2 = customAttributes.getOrNull(1)?.name,
    can3 = customAttributes.getOrNull(2)?.name,
    can4 = customAttributes.getOrNull(3)?.name,
    can5 = customAttributes.getOrNull(4)?.name,
    can6 = customAttributes.getOrNull(5)?.name,
    can7 = customAttributes.getOrNull(6)?.name,
    can8 = customAttributes.getOrNull(7)?.name,
    can9 = customAttributes.getOrNull(8)?.name,
    can10 = customAttributes.getOrNull(9)?.name,
    cav1 = customAttributes.getOrNull(0)?.value,
    cav2 = customAttributes.getOrNull(1)?.value,
    cav3 = customAttributes.getOrNull(2)?.value,
    cav4 = customAttributes.getOrNull(3)?.value,
    cav5 = customAttributes.getOrNull(4)?.value,
    cav6 = customAttributes.getOrNull(5)?.value,
    cav7 = customAttributes.getOrNull(6)?.value,
    cav8 = customAttributes.getOrNull(7)?.value,
    cav9 = customAttributes.getOrNull(8)?.value,
    cav10 = customAttributes.getOrNull(9)?.value,
    cat1 = customAttributes.getOrNull(0)?.type?.sqlValue,
    cat2 = customAttributes.getOrNull(1)?.type?.sqlValue,
    cat3 = customAttributes.getOrNull(2)?.type?.sqlValue,
    cat4 = customAttributes.getOrNull(3)?.type?.sqlValue,
    cat5 = customAttributes.getOrNull(4)?.type?.sqlValue,
    cat6 = customAttributes.getOrNull(5)?.type?.sqlValue,
    cat7 = customAttributes.getOrNull(6)?.type?.sqlValue,
    cat8 = customAttributes.getOrNull(7)?.type?.sqlValue,
    cat9 = customAttributes.getOrNull(8)?.type?.sqlValue,
    cat10 = customAttributes.getOrNull(9)?.type?.sqlValue,
    sortOrder = sortOrder,
    sortBy = sortBy,
    limit = limit,
    offset = offset,
    mapper = rowMapper
  )

  // Adapts the filter arguments to any generated query of the SortedAssetsQuery shape, so one
  // method serves every static Name and DateCreated variant of the search and filter paths.
  // Arguments are positional and must follow the typealias order: ten names, then ten values, then
  // ten types. Neighbouring slots share the type String?, so a swapped pair would still compile.
  // The mapper is cast again, to M as inferred from sortedQuery, instead of reusing rowMapper.
  @Suppress("LongParameterList")
  internal fun <M> executeSortedQuery(
    searchQueryEnabled: Long = false.toSqlLong(),
    searchQuery: String? = null,
    documentUid: DocumentUid? = null,
    statusFilterEnabled: Long = false.toSqlLong(),
    statusIds: Collection<AssetStatusUid> = emptyList(),
    categoryFilterEnabled: Long = false.toSqlLong(),
    categoryIds: Collection<AssetCategoryUid> = emptyList(),
    locationFilterEnabled: Long = false.toSqlLong(),
    locationIds: Collection<String> = emptyList(),
    onlyWithOpenIssues: Long = false.toSqlLong(),
    customAttrsEnabled: Long = false.toSqlLong(),
    customAttributes: List<AssetCustomAttributeFilter> = emptyList(),
    limit: Long,
    offset: Long,
    sortedQuery: SortedAssetsQuery<M>
  ) = sortedQuery(
    searchQueryEnabled,
    searchQuery,
    documentUid,
    statusFilterEnabled,
    statusIds,
    categoryFilterEnabled,
    categoryIds,
    locationFilterEnabled,
    locationIds,
    onlyWithOpenIssues,
    customAttrsEnabled,
    customAttributes.getOrNull(0)?.name,
    customAttributes.getOrNull(1)?.name,
    customAttributes.getOrNull(2)?.name,
    customAttributes.getOrNull(3)?.name,
    customAttributes.getOrNull(4)?.name,
    customAttributes.getOrNull(5)?.name,
    customAttributes.getOrNull(6)?.name,
    customAttributes.getOrNull(7)?.name,
    customAttributes.getOrNull(8)?.name,
    customAttributes.getOrNull(9)?.name,
    customAttributes.getOrNull(0)?.value,
    customAttributes.getOrNull(1)?.value,
    customAttributes.getOrNull(2)?.value,
    customAttributes.getOrNull(3)?.value,
    customAttributes.getOrNull(4)?.value,
    customAttributes.getOrNull(5)?.value,
    customAttributes.getOrNull(6)?.value,
    customAttributes.getOrNull(7)?.value,
    customAttributes.getOrNull(8)?.value,
    customAttributes.getOrNull(9)?.value,
    customAttributes.getOrNull(0)?.type?.sqlValue,
    customAttributes.getOrNull(1)?.type?.sqlValue,
    customAttributes.getOrNull(2)?.type?.sqlValue,
    customAttributes.getOrNull(3)?.type?.sqlValue,
    customAttributes.getOrNull(4)?.type?.sqlValue,
    customAttributes.getOrNull(5)?.type?.sqlValue,
    customAttributes.getOrNull(6)?.type?.sqlValue,
    customAttributes.getOrNull(7)?.type?.sqlValue,
    customAttributes.getOrNull(8)?.type?.sqlValue,
    customAttributes.getOrNull(9)?.type?.sqlValue,
    limit, offset, mapper.asMapper()
  )

  // Pages the assets of one sheet, mapped by the caller's mapper into GGAssetSheetViewModel. The
  // search branch is taken only when the trimmed text is non-empty: "  " goes to the unsearched
  // list, while " pump " searches with the untrimmed string. This path does not call
  // escapePercentAndUnderscore.
  override fun getAssetsWithMarkupsQuery(
    searchQuery: String?,
    pageSize: Int,
    sheetUid: String,
    assetWithMarkupsMapper: Function7<
      *, *, *, *,
      *, *, *, GGAssetSheetViewModel,
      >
  ): PagingQueryDataSource<GGAssetSheetViewModel> {
    return if (searchQuery?.trim().isNullOrEmpty().not()) {
      // The sheet uid string is wrapped as a SurfaceUid before it reaches the queries. The elvis
      // fallback is for typing only, since the text was just checked.
      searchAssetsWithMarkups(searchQuery ?: "", pageSize, SurfaceUid(sheetUid), assetWithMarkupsMapper)
    } else {
      getAssetsWithMarkups(pageSize, SurfaceUid(sheetUid), assetWithMarkupsMapper)
    }
  }

  // The count receives the search text with a null document and no sheet, while the list query
  // receives the sheet uid. The mapper is cast to a row shape whose last column is Boolean, unlike
  // the Long last column of rowMapper.
  private fun searchAssetsWithMarkups(
    searchQuery: String,
    pageSize: Int,
    sheetUid: SurfaceUid,
    assetWithMarkupsMapper: Function7<
      *, *, *, *,
      *, *, *, GGAssetSheetViewModel,
      >
  ): PagingQueryDataSource<GGAssetSheetViewModel> {
    val countQuery =
      countsQueries.countAssetsOnlySearch(searchQuery, null)
    return PagingQueryDataSource(
      pageSize = pageSize,
      countQuery = countQuery,
      { page ->
        listsQueries.assetsSearchWithAnnotations(
          sheetUid = sheetUid,
          query = searchQuery,
          limit = page.limit.toLong(),
          offset = page.offset.toLong(),
          mapper = assetWithMarkupsMapper.asMapper<(AssetUid, String?, String, String?, String?, String?, Boolean) -> GGAssetSheetViewModel>()
        )
      }
    )
  }

  // Without search, the count is countAssetsNoFilter, the same argument-free count that the
  // unfiltered list path uses. The list query receives the sheet uid.
  private fun getAssetsWithMarkups(
    pageSize: Int,
    sheetUid: SurfaceUid,
    assetWithMarkupsMapper: Function7<*, *, *, *, *, *, *, GGAssetSheetViewModel>
  ): PagingQueryDataSource<GGAssetSheetViewModel> {
    val query =
      countsQueries.countAssetsNoFilter()
    return PagingQueryDataSource(
      pageSize = pageSize,
      countQuery = query,
      { page ->
        listsQueries.assetsWithAnnotations(
          sheetUid = sheetUid,
          limit = page.limit.toLong(),
          offset = page.offset.toLong(),
          mapper = assetWithMarkupsMapper.asMapper<(AssetUid, String?, String, String?, String?, String?, Boolean) -> GGAssetSheetViewModel>()
        )
      }
    )
  }

  // Hands a mapper on unchanged, typed as the row mapper the called query expects.
  @Suppress("UNCHECKED_CAST")
  private fun <F> Function7<*, *, *, *, *, *, *, *>.asMapper(): F = this as F

  companion object {
    /**
     * Log tag of two of the three log calls in getQuery; the FTS branch logs under a literal tag
     * instead.
     */
    private const val TAG = "assetQueriesResolver"
  }
}
