/*
 * Turns a search text and an AssetFilterModel into a paged data source of asset list rows, and
 * turns a search text and a sheet uid into a paged source of sheet rows. getQuery escapes the
 * text, getQueryType picks one PagedQueryType case through a fixed order of tests, and a builder
 * for that case picks a generated SQL query by sort column and direction. Each builder pairs a
 * count query, created at once, with a lambda that creates the list query for a given limit and
 * offset. In the asset list builders the count and the page lambda get the same scope and filter
 * values. Boolean switches are passed as Long values through toSqlLong, and custom attribute
 * filters are spread over ten fixed name, value and type slots.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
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
import app.cash.sqldelight.Query
import com.ixlebex.pgfoundation.filter_shared.models.AssetCustomAttributeFilter
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetSheetViewModel

/**
 * Resolves the paged asset and system list query that matches a search text and a filter.
 */
internal class AssetAndSystemsQueriesResolverImpl(
    private val listsQueries: AssetWithSystemsListsQueries,
    private val countsQueries: AssetWithSystemsCountsQueries,
    internal val mapper: (
        String,
        String?,
        String,
        String?,
        String?,
        String?,
        Long,
        AbsoluteDateTime,
        String
    ) -> GGAssetListModel,
    internal val statisticsMapper: (
        AssetUid,
        String?,
        String,
        String?,
        String?,
        String?,
        Long
    ) -> GGAssetListModel,
    private val assetsPreferences: AssetsPreferences
) : AssetQueriesResolver {

    /**
     * Entry point for the asset list. The search text is escaped once here, and every branch below
     * sees only the escaped form, since the raw searchQuery parameter is not read again. Whatever
     * case is picked, the result is a PagingQueryDataSource of GGAssetListModel built with either
     * mapper or statisticsMapper.
     */
    override fun getQuery(
        searchQuery: String?,
        filter: AssetFilterModel,
        pageSize: Int
    ): PagingQueryDataSource<GGAssetListModel> {
        // escapePercentAndUnderscore is called on a nullable String and its result goes into a
        // String? parameter. Whatever it gives back for null, getQueryType tests the text only
        // with isNullOrEmpty, so null and an empty string lead to the same case.
        val escapedQuery = searchQuery.escapePercentAndUnderscore()
        // getQueryType only classifies the input; no count or list query is created until the
        // builder chosen below runs.
        val queryType = getQueryType(escapedQuery, filter, pageSize)

        // The when has no else and tests PagedQueryType with is checks, so it compiles only
        // because every case is listed. A new case makes this fail to compile until a builder is
        // added here. Each branch hands over the typed case, so a builder can read only the fields
        // that case carries.
        return when (queryType) {
            is PagedQueryType.SearchQuery -> {
                // Search text with no filter branch matched; the builder splits further on sort
                // type and order.
                getSearchQuery(queryType)
            }
            is PagedQueryType.NotFilteringQuery -> {
                // No search text, no open-issues switch and no filter that getQueryType saw; rows
                // are limited only by list element type and the subcomponent parent.
                getNotFilteringQuery(queryType)
            }
            is PagedQueryType.OnlyWithOpenIssuesQuery -> {
                // The open-issues switch alone. This case is built without the search text, so
                // none reaches its queries.
                getOnlyWithOpenIssuesQuery(queryType)
            }
            is PagedQueryType.FilterCountingOpenIssuesQuery -> {
                // Filters together with the open-issues switch; count and list both come from the
                // with-issues query family.
                getFilterWithIssuesQuery(queryType)
            }
            is PagedQueryType.FilterWithoutIssuesQuery -> {
                // Filters without the open-issues switch; the builder splits on sort type and
                // order.
                getFilterWithoutIssuesQuery(queryType)
            }
            is PagedQueryType.FullFilterQuery -> {
                // Search text and filters together, the only case whose queries get both the text
                // and the filter lists.
                getFullFilterQuery(queryType)
            }
            is PagedQueryType.AssetStatisticsByStatusQuery -> {
                // One category and one status taken from filterByCategoryAndStatusIgnoringInvalid;
                // rows are built with statisticsMapper.
                getAssetStatisticsQuery(queryType)
            }
            is PagedQueryType.OnlyWithUnspecifiedStatusesByCategoryQuery -> {
                // One category with unspecified status; rows are built with statisticsMapper.
                getOnlyWithUnspecifiedStatusesQuery(queryType)
            }
        }
    }

    /**
     * The tests run top to bottom and the first true one wins, so their order is a rule of this
     * method. The unspecified-status test and the category-and-status test come before any
     * handling of search text, and search text combined with isApplyingFilters() goes to the full
     * filter before the open-issues switch is looked at. Example: text "pump", a status filter and
     * the open-issues switch, with isApplyingFilters() true and no statistics model, give
     * FullFilterQuery, which then carries the switch to SQL as onlyWithOpenIssues.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun getQueryType(
        searchQuery: String?,
        filter: AssetFilterModel,
        pageSize: Int
    ): PagedQueryType {
        return when {
            // The literal "unspecified" is handed to the filter's own check, and what it matches
            // is decided inside AssetFilterModel. This branch also needs isApplyingFilters(), and
            // its builder reads only the first category uid.
            filter.isSearchingUnspecifiedStatuses("unspecified") &&
                filter.isApplyingFilters() -> {
                PagedQueryType.OnlyWithUnspecifiedStatusesByCategoryQuery(pageSize, filter)
            }
            // A non-null statistics model picks this case. Its builder reads the field from the
            // filter a second time and checks it for null again.
            filter.filterByCategoryAndStatusIgnoringInvalid != null &&
                filter.isApplyingFilters() -> {
                PagedQueryType.AssetStatisticsByStatusQuery(pageSize, filter)
            }
            // Reached only when neither statistics case matched. This is the one search branch
            // that keeps the status, category, location and custom attribute lists; the plain
            // search branch further down is reached only after all the filter branches have
            // failed.
            !searchQuery.isNullOrEmpty() &&
                filter.isApplyingFilters() -> {
                PagedQueryType.FullFilterQuery(pageSize, filter, searchQuery)
            }
            // isApplyingFilters is called with false here, unlike the branches above. This branch
            // and the next split only on showOnlyAssetsWithOpenIssues, so between them they take
            // every filter for which isApplyingFilters(false) holds, and neither case is given the
            // search text.
            filter.isApplyingFilters(false) &&
                filter.showOnlyAssetsWithOpenIssues -> {
                PagedQueryType.FilterCountingOpenIssuesQuery(pageSize, filter)
            }
            // Same isApplyingFilters(false) test as the branch above, for filters with the
            // open-issues switch off.
            filter.isApplyingFilters(false) &&
                !filter.showOnlyAssetsWithOpenIssues -> {
                PagedQueryType.FilterWithoutIssuesQuery(pageSize, filter)
            }
            // Reached only when isApplyingFilters(false) is false. The switch is tested before the
            // search text, so with both set the result is OnlyWithOpenIssuesQuery and the text is
            // not used.
            filter.showOnlyAssetsWithOpenIssues -> {
                PagedQueryType.OnlyWithOpenIssuesQuery(pageSize, filter.sortModel, filter)
            }
            // Search text with nothing else selected. The sort model is passed next to the filter
            // as its own argument.
            !searchQuery.isNullOrEmpty() -> {
                PagedQueryType.SearchQuery(pageSize, searchQuery, filter.sortModel, filter)
            }
            else -> {
                // Fallback when every earlier test failed: no search text, no open-issues switch
                // and no filter seen by the checks above.
                PagedQueryType.NotFilteringQuery(pageSize, filter.sortModel, filter)
            }
        }
    }

    /**
     * Lists assets of one category whose status is unspecified. Count and list both take only that
     * category uid.
     */
    private fun getOnlyWithUnspecifiedStatusesQuery(
        query: PagedQueryType.OnlyWithUnspecifiedStatusesByCategoryQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        // first() throws NoSuchElementException on an empty collection, so this case relies on the
        // filter holding at least one category uid. Any further uids are ignored: with categories
        // A and B, only assets of A are listed and counted.
        val categoryUid = query.filter.categoryUids.first()

        // The count query is created once, here, while a list query is created inside the lambda
        // for each page. Both take the same category uid, so the total and the pages are given the
        // same input.
        val queryCount = countsQueries.countAssetsWithUnspecifiedStatusByCategory(
            categoryUid
        )

        // The lambda turns the page's Int limit and offset into the Long values the generated
        // query takes, and passes statisticsMapper, whose first column is an AssetUid.
        return PagingQueryDataSource(query.pageSize, queryCount) { params ->
            listsQueries.assetsWithUnspecifiedStatusByCategory(
                categoryUid,
                params.limit.toLong(),
                params.offset.toLong(),
                statisticsMapper
            )
        }
    }

    /**
     * Lists assets of one category with one status through the queries whose names say they leave
     * out invalid rows; rows are built with statisticsMapper.
     */
    private fun getAssetStatisticsQuery(
        query: PagedQueryType.AssetStatisticsByStatusQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        // The field is read again from the filter rather than from the case, so checkNotNull is
        // what proves it non-null here. If it is null, an IllegalStateException with this message
        // is thrown before any query is created. getQueryType picks this case only when the field
        // was non-null at the time of its test.
        val filter = checkNotNull(query.filter.filterByCategoryAndStatusIgnoringInvalid) {
            "Expected filterByCategoryAndStatus model but it is null"
        }
        // Status and category come from this one model; the filter's statusUids and categoryUids
        // lists are not read in this case.
        val status = filter.statusUid
        val categoryUid = filter.categoryUid

        // Count and list both take categoryUid first and status second, so the two stay in step.
        val queryCount = countsQueries.countAssetsByStatusDiscardingInvalids(
            categoryUid,
            status
        )

        // Only limit and offset change from page to page; category, status and statisticsMapper
        // are captured once.
        return PagingQueryDataSource(query.pageSize, queryCount) { params ->
            listsQueries.assetsByStatusIgnoringInvalid(
                categoryUid,
                status,
                params.limit.toLong(),
                params.offset.toLong(),
                statisticsMapper
            )
        }
    }

    /**
     * Handles the four sort types: Name and DateCreated pick a fixed-order query by direction,
     * while Status and OpenIssues share the query whose order is chosen at run time.
     */
    private fun getSearchQuery(
        query: PagedQueryType.SearchQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        // The when has no else, so adding an AssetSortType makes this fail to compile until a
        // branch is added.
        return when (query.sortModel.type) {
            // Any order other than Ascending is treated as descending.
            AssetSortType.Name ->
                if (query.sortModel.order == AssetSortOrder.Ascending) searchQueryNameAsc(query)
                else searchQueryNameDesc(query)
            // Same split as for Name, on creation date.
            AssetSortType.DateCreated ->
                if (query.sortModel.order == AssetSortOrder.Ascending) searchQueryCreationAsc(query)
                else searchQueryCreationDesc(query)
            // Status and OpenIssues reach the same builder; the column name goes to SQL as a
            // string there.
            AssetSortType.Status -> searchQueryDynamicSort(query)
            AssetSortType.OpenIssues -> searchQueryDynamicSort(query)
        }
    }

    /**
     * Search-only list whose sort column and direction are chosen at run time.
     */
    private fun searchQueryDynamicSort(
        query: PagedQueryType.SearchQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        // Scope values: includeAssets is on for every list element type except Systems,
        // onlySubcomponents is on when a subcomponent parent is set, and systemId is that parent's
        // uidString or an empty string when there is none. Example: a Systems list without a
        // parent gives includeAssets off, onlySubcomponents off and an empty systemId.
        val queryCount = countsQueries.countAssetsOnlySearch(
            (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
            (query.filter.subcomponentsParent != null).toSqlLong(),
            query.filter.subcomponentsParent?.uidString ?: "",
            query.searchQuery
        )

        // Sort is read from query.sort here, while getSearchQuery dispatched on query.sortModel;
        // the order and type go to SQL as their value strings. searchQueryEnabled is set on
        // explicitly because the helper defaults it to off, and the status, category, location,
        // open-issues and custom attribute switches keep their off defaults.
        return PagingQueryDataSource(query.pageSize, queryCount) { params ->
            assetsFullFilterDynamicOrder(
                includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                systemId = query.filter.subcomponentsParent?.uidString ?: "",
                searchQueryEnabled = true.toSqlLong(),
                searchQuery = query.searchQuery,
                sortOrder = query.sort.order.value,
                sortBy = query.sort.type.value,
                limit = params.limit.toLong(),
                offset = params.offset.toLong()
            )
        }
    }

    /**
     * Search-only list ordered by creation date, ascending, through the shared fixed-order query
     * with every filter switch left off.
     */
    private fun searchQueryCreationAsc(
        query: PagedQueryType.SearchQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        // The same four count values appear in every search builder, so a change to the scope
        // rules has to be repeated in each copy.
        val queryCount = countsQueries.countAssetsOnlySearch(
            (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
            (query.filter.subcomponentsParent != null).toSqlLong(),
            query.filter.subcomponentsParent?.uidString ?: "",
            query.searchQuery
        )
        // sortedQuery takes a reference to the generated query; executeSortedQuery fills in the
        // custom attribute slots, limit, offset and mapper and calls it.
        return PagingQueryDataSource(query.pageSize, queryCount) { params ->
            executeSortedQuery(
                includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                systemId = query.filter.subcomponentsParent?.uidString ?: "",
                searchQueryEnabled = true.toSqlLong(),
                searchQuery = query.searchQuery,
                limit = params.limit.toLong(),
                offset = params.offset.toLong(),
                sortedQuery = listsQueries::assetsFullFilterOrderByCreatedAsc
            )
        }
    }

    /**
     * Creation date, descending; it differs from the ascending builder only in the referenced
     * query.
     */
    private fun searchQueryCreationDesc(
        query: PagedQueryType.SearchQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        // Count values match those of the ascending builder, since sort order does not change
        // which rows are counted.
        val queryCount = countsQueries.countAssetsOnlySearch(
            (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
            (query.filter.subcomponentsParent != null).toSqlLong(),
            query.filter.subcomponentsParent?.uidString ?: "",
            query.searchQuery
        )
        // Only the referenced query differs from the ascending version.
        return PagingQueryDataSource(query.pageSize, queryCount) { params ->
            executeSortedQuery(
                includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                systemId = query.filter.subcomponentsParent?.uidString ?: "",
                searchQueryEnabled = true.toSqlLong(),
                searchQuery = query.searchQuery,
                limit = params.limit.toLong(),
                offset = params.offset.toLong(),
                sortedQuery = listsQueries::assetsFullFilterOrderByCreatedDesc
            )
        }
    }

    /**
     * Name, descending, through the same helper with the name-descending query.
     */
    private fun searchQueryNameDesc(
        query: PagedQueryType.SearchQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        // Same search-only count as the other search builders.
        val queryCount = countsQueries.countAssetsOnlySearch(
            (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
            (query.filter.subcomponentsParent != null).toSqlLong(),
            query.filter.subcomponentsParent?.uidString ?: "",
            query.searchQuery
        )
        // Filter switches stay at their off defaults; only search and scope are set.
        return PagingQueryDataSource(query.pageSize, queryCount) { params ->
            executeSortedQuery(
                includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                systemId = query.filter.subcomponentsParent?.uidString ?: "",
                searchQueryEnabled = true.toSqlLong(),
                searchQuery = query.searchQuery,
                limit = params.limit.toLong(),
                offset = params.offset.toLong(),
                sortedQuery = listsQueries::assetsFullFilterOrderByNameDesc
            )
        }
    }


    /**
     * Name, ascending. It uses named arguments and orEmpty, which gives the same empty systemId
     * for a missing parent as the ?: "" in the sibling builders.
     */
    private fun searchQueryNameAsc(query: PagedQueryType.SearchQuery): PagingQueryDataSource<GGAssetListModel> {
        // countQuery is named before pageSize here; named arguments let the order differ from the
        // positional calls elsewhere.
        return PagingQueryDataSource(
            countQuery = countsQueries.countAssetsOnlySearch(
                includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                systemId = query.filter.subcomponentsParent?.uidString.orEmpty(),
                searchQuery = query.searchQuery
            ),
            pageSize = query.pageSize,
            queryProvider = { queryPage ->
                executeSortedQuery(
                    includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                    systemId = query.filter.subcomponentsParent?.uidString.orEmpty(),
                    searchQueryEnabled = true.toSqlLong(),
                    searchQuery = query.searchQuery,
                    limit = queryPage.limit.toLong(),
                    offset = queryPage.offset.toLong(),
                    sortedQuery = listsQueries::assetsFullFilterOrderByNameAsc
                )
            }
        )
    }

    /**
     * Lists only assets with open issues, limited by list element type and subcomponent parent and
     * sorted at run time from query.sortModel.
     */
    private fun getOnlyWithOpenIssuesQuery(
        query: PagedQueryType.OnlyWithOpenIssuesQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        // The count comes from countAssetsOnlyOpenIssues, which takes only the three scope values.
        // The list side turns the status filter off explicitly with an empty uid list and leaves
        // category, location and custom attributes at their off defaults.
        return PagingQueryDataSource(
            countQuery = countsQueries.countAssetsOnlyOpenIssues(
                includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                systemId = query.filter.subcomponentsParent?.uidString.orEmpty()
            ),
            pageSize = query.pageSize,
            queryProvider = { page ->
                assetsFilterWithIssuesDynamicOrder(
                    includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                    systemId = query.filter.subcomponentsParent?.uidString.orEmpty(),
                    statusFilterEnabled = false.toSqlLong(),
                    statusUids = emptyList(),
                    sortOrder = query.sortModel.order.value,
                    sortBy = query.sortModel.type.value,
                    limit = page.limit.toLong(),
                    offset = page.offset.toLong()
                )
            }
        )
    }

    /**
     * Dispatches the unfiltered list on sort type and order, the same split as for search.
     */
    private fun getNotFilteringQuery(
        query: PagedQueryType.NotFilteringQuery
    ): PagingQueryDataSource<GGAssetListModel> = when (query.sortModel.type) {
        // with(query.sortModel) lets order below read the sort model's direction.
        AssetSortType.Name -> with(query.sortModel) {
            // Ascending picks the name-ascending query; any other order goes to the descending
            // one.
            if (order == AssetSortOrder.Ascending) {
                noFilterQueryNameAsc(query)
            } else {
                noFilterQueryNameDesc(query)
            }
        }

        // Same split on creation date.
        AssetSortType.DateCreated -> with(query.sortModel) {
            if (order == AssetSortOrder.Ascending) {
                noFilterQueryCreationAsc(query)
            } else {
                noFilterQueryCreationDesc(query)
            }
        }

        // Status and OpenIssues share the unfiltered query whose order is chosen at run time.
        AssetSortType.Status, AssetSortType.OpenIssues -> noFilterQueryWithDynamicSort(query)
    }

    /**
     * Calls listsQueries directly instead of going through a helper, because the unfiltered
     * queries take no filter or custom attribute values.
     */
    private fun noFilterQueryWithDynamicSort(
        query: PagedQueryType.NotFilteringQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        // Sort order and column come from query.sort as value strings, while getNotFilteringQuery
        // dispatched on query.sortModel. The count is countAssetsNoFilter with the same three
        // scope values as the page query.
        return PagingQueryDataSource(
            pageSize = query.pageSize,
            countQuery = countsQueries.countAssetsNoFilter(
                includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                systemId = query.filter.subcomponentsParent?.uidString.orEmpty()
            ),
            queryProvider = { queryPage ->
                listsQueries.assetsNoFilterDynamicOrder(
                    includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                    systemId = query.filter.subcomponentsParent?.uidString.orEmpty(),
                    sortOrder = query.sort.order.value,
                    sortBy = query.sort.type.value,
                    limit = queryPage.limit.toLong(),
                    offset = queryPage.offset.toLong(),
                    mapper = mapper
                )
            }
        )
    }

    /**
     * Unfiltered, name ascending. The count and the page query get the same three scope values.
     */
    private fun noFilterQueryNameAsc(
        query: PagedQueryType.NotFilteringQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        // The page query takes the resolver's mapper, the nine-column row mapper.
        return PagingQueryDataSource(
            pageSize = query.pageSize,
            countQuery = countsQueries.countAssetsNoFilter(
                includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                systemId = query.filter.subcomponentsParent?.uidString.orEmpty()
            ),
            queryProvider = { queryPage ->
                listsQueries.assetsNoFilterOrderByNameAsc(
                    includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                    systemId = query.filter.subcomponentsParent?.uidString.orEmpty(),
                    limit = queryPage.limit.toLong(),
                    offset = queryPage.offset.toLong(),
                    mapper = mapper
                )
            }
        )
    }

    /**
     * Unfiltered, name descending; only the generated query differs from the ascending builder.
     */
    private fun noFilterQueryNameDesc(
        query: PagedQueryType.NotFilteringQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        return PagingQueryDataSource(
            pageSize = query.pageSize,
            countQuery = countsQueries.countAssetsNoFilter(
                includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                systemId = query.filter.subcomponentsParent?.uidString.orEmpty()
            ),
            queryProvider = { queryPage ->
                listsQueries.assetsNoFilterOrderByNameDesc(
                    includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                    systemId = query.filter.subcomponentsParent?.uidString.orEmpty(),
                    limit = queryPage.limit.toLong(),
                    offset = queryPage.offset.toLong(),
                    mapper = mapper
                )
            }
        )
    }

    /**
     * Unfiltered, creation date ascending.
     */
    private fun noFilterQueryCreationAsc(
        query: PagedQueryType.NotFilteringQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        return PagingQueryDataSource(
            pageSize = query.pageSize,
            countQuery = countsQueries.countAssetsNoFilter(
                includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                systemId = query.filter.subcomponentsParent?.uidString.orEmpty()
            ),
            queryProvider = { queryPage ->
                listsQueries.assetsNoFilterOrderByCreatedAsc(
                    includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                    systemId = query.filter.subcomponentsParent?.uidString.orEmpty(),
                    limit = queryPage.limit.toLong(),
                    offset = queryPage.offset.toLong(),
                    mapper = mapper
                )
            }
        )
    }

    /**
     * Unfiltered, creation date descending.
     */
    private fun noFilterQueryCreationDesc(
        query: PagedQueryType.NotFilteringQuery
    ): PagingQueryDataSource<GGAssetListModel> {
        return PagingQueryDataSource(
            pageSize = query.pageSize,
            countQuery = countsQueries.countAssetsNoFilter(
                includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                systemId = query.filter.subcomponentsParent?.uidString.orEmpty()
            ),
            queryProvider = { queryPage ->
                listsQueries.assetsNoFilterOrderByCreatedDesc(
                    includeAssets = (query.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    onlySubcomponents = (query.filter.subcomponentsParent != null).toSqlLong(),
                    systemId = query.filter.subcomponentsParent?.uidString.orEmpty(),
                    limit = queryPage.limit.toLong(),
                    offset = queryPage.offset.toLong(),
                    mapper = mapper
                )
            }
        )
    }

    /**
     * Filters with the open-issues switch on. Whatever the sort type, the list goes through the
     * with-issues query whose order is chosen at run time, with sort order and column read from
     * the filter's sortModel.
     */
    private fun getFilterWithIssuesQuery(queryType: PagedQueryType.FilterCountingOpenIssuesQuery): PagingQueryDataSource<GGAssetListModel> {
        // Each enabled switch is worked out with isNotEmpty on the list passed next to it, so a
        // switch is on exactly when its list has entries.
        val filterModel = queryType.filter
        // The same customAttributes list feeds the count and the page lambda, so slot i means the
        // same filter on both sides.
        val customAttributes = filterModel.customAttributes
        // The lambda is given by position after two named arguments; this compiles because
        // pageSize and countQuery are named in their own first and second positions.
        return PagingQueryDataSource(
            pageSize = queryType.pageSize,
            countQuery = getCountAssetsOnlyFilterAndOpenIssues(filterModel, customAttributes),
            { page ->
                assetsFilterWithIssuesDynamicOrder(
                    includeAssets = (queryType.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    onlySubcomponents = (queryType.filter.subcomponentsParent != null).toSqlLong(),
                    systemId = queryType.filter.subcomponentsParent?.uidString.orEmpty(),
                    statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
                    statusUids = filterModel.statusUids,
                    categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
                    categoryUids = filterModel.categoryUids,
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

    /**
     * The return type is inferred from the branches, each of which gives a PagingQueryDataSource
     * of GGAssetListModel.
     */
    private fun getFilterWithoutIssuesQuery(query: PagedQueryType.FilterWithoutIssuesQuery) =
        when (query.sortModel.type) {
            // open issues and status are sorted by the dynamic-order query
            AssetSortType.OpenIssues,
            AssetSortType.Status -> filterWithoutIssuesWithDynamicSort(query)
            // Name sort, ascending or else descending.
            AssetSortType.Name ->
                if (query.sortModel.order == AssetSortOrder.Ascending) filterWithoutIssuesByNameAsc(query)
                else filterWithoutIssuesByNameDesc(query)
            // Creation date sort, ascending or else descending.
            AssetSortType.DateCreated ->
                if (query.sortModel.order == AssetSortOrder.Ascending) filterWithoutIssuesByCreationAsc(query)
                else filterWithoutIssuesByCreationDesc(query)
        }

    /**
     * Run-time sort for filters without the open-issues switch. onlyWithOpenIssues keeps its off
     * default, and the count is the matching count without open issues.
     */
    private fun filterWithoutIssuesWithDynamicSort(queryType: PagedQueryType.FilterWithoutIssuesQuery): PagingQueryDataSource<GGAssetListModel> {
        // filterModel is the same object as queryType.filter, so the two are read interchangeably
        // below.
        val filterModel = queryType.filter
        // Read once, so count and list get the same list.
        val customAttributes = filterModel.customAttributes
        // The search text is not passed, so searchQueryEnabled stays off.
        return PagingQueryDataSource(
            pageSize = queryType.pageSize,
            countQuery = getCountAssetsOnlyFilterNoOpenIssues(filterModel, customAttributes),
            { page ->
                assetsFullFilterDynamicOrder(
                    includeAssets = (queryType.filter.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    onlySubcomponents = (queryType.filter.subcomponentsParent != null).toSqlLong(),
                    systemId = queryType.filter.subcomponentsParent?.uidString.orEmpty(),
                    statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
                    statusUids = filterModel.statusUids,
                    categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
                    categoryUids = filterModel.categoryUids,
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

    /**
     * Filtered, name ascending. The count and the page query get the same filter values.
     */
    private fun filterWithoutIssuesByNameAsc(queryType: PagedQueryType.FilterWithoutIssuesQuery): PagingQueryDataSource<GGAssetListModel> {
        // The page lambda captures this model, so every page is built from the same filter.
        val filterModel = queryType.filter
        val customAttributes = filterModel.customAttributes
        // onlyWithOpenIssues is not passed and keeps its off default.
        return PagingQueryDataSource(
            pageSize = queryType.pageSize,
            countQuery = getCountAssetsOnlyFilterNoOpenIssues(filterModel, customAttributes),
            { page ->
                executeSortedQuery(
                    includeAssets = (filterModel.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    onlySubcomponents = (queryType.filter.subcomponentsParent != null).toSqlLong(),
                    systemId = queryType.filter.subcomponentsParent?.uidString.orEmpty(),
                    statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
                    statusUids = filterModel.statusUids,
                    categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
                    categoryUids = filterModel.categoryUids,
                    locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
                    locationIds = filterModel.locationIds,
                    customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
                    customAttributes = customAttributes,
                    limit = page.limit.toLong(),
                    offset = page.offset.toLong(),
                    sortedQuery = listsQueries::assetsFullFilterOrderByNameAsc
                )
            }
        )
    }

    /**
     * Filtered, name descending; only the referenced query differs from the ascending builder.
     */
    private fun filterWithoutIssuesByNameDesc(queryType: PagedQueryType.FilterWithoutIssuesQuery): PagingQueryDataSource<GGAssetListModel> {
        val filterModel = queryType.filter
        val customAttributes = filterModel.customAttributes
        return PagingQueryDataSource(
            pageSize = queryType.pageSize,
            countQuery = getCountAssetsOnlyFilterNoOpenIssues(filterModel, customAttributes),
            { page ->
                executeSortedQuery(
                    includeAssets = (filterModel.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    onlySubcomponents = (queryType.filter.subcomponentsParent != null).toSqlLong(),
                    systemId = queryType.filter.subcomponentsParent?.uidString.orEmpty(),
                    statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
                    statusUids = filterModel.statusUids,
                    categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
                    categoryUids = filterModel.categoryUids,
                    locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
                    locationIds = filterModel.locationIds,
                    customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
                    customAttributes = customAttributes,
                    limit = page.limit.toLong(),
                    offset = page.offset.toLong(),
                    sortedQuery = listsQueries::assetsFullFilterOrderByNameDesc
                )
            }
        )
    }

    /**
     * Filtered, creation date ascending.
     */
    private fun filterWithoutIssuesByCreationAsc(queryType: PagedQueryType.FilterWithoutIssuesQuery): PagingQueryDataSource<GGAssetListModel> {
        val filterModel = queryType.filter
        val customAttributes = filterModel.customAttributes
        return PagingQueryDataSource(
            pageSize = queryType.pageSize,
            countQuery = getCountAssetsOnlyFilterNoOpenIssues(filterModel, customAttributes),
            { page ->
                executeSortedQuery(
                    includeAssets = (filterModel.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    onlySubcomponents = (queryType.filter.subcomponentsParent != null).toSqlLong(),
                    systemId = queryType.filter.subcomponentsParent?.uidString.orEmpty(),
                    statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
                    statusUids = filterModel.statusUids,
                    categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
                    categoryUids = filterModel.categoryUids,
                    locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
                    locationIds = filterModel.locationIds,
                    customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
                    customAttributes = customAttributes,
                    limit = page.limit.toLong(),
                    offset = page.offset.toLong(),
                    sortedQuery = listsQueries::assetsFullFilterOrderByCreatedAsc
                )
            }
        )
    }

    /**
     * Filtered, creation date descending.
     */
    private fun filterWithoutIssuesByCreationDesc(queryType: PagedQueryType.FilterWithoutIssuesQuery): PagingQueryDataSource<GGAssetListModel> {
        val filterModel = queryType.filter
        val customAttributes = filterModel.customAttributes
        return PagingQueryDataSource(
            pageSize = queryType.pageSize,
            countQuery = getCountAssetsOnlyFilterNoOpenIssues(filterModel, customAttributes),
            { page ->
                executeSortedQuery(
                    includeAssets = (filterModel.listElementType != AssetsListElementType.Systems).toSqlLong(),
                    onlySubcomponents = (queryType.filter.subcomponentsParent != null).toSqlLong(),
                    systemId = queryType.filter.subcomponentsParent?.uidString.orEmpty(),
                    statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
                    statusUids = filterModel.statusUids,
                    categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
                    categoryUids = filterModel.categoryUids,
                    locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
                    locationIds = filterModel.locationIds,
                    customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),
                    customAttributes = customAttributes,
                    limit = page.limit.toLong(),
                    offset = page.offset.toLong(),
                    sortedQuery = listsQueries::assetsFullFilterOrderByCreatedDesc
                )
            }
        )
    }

    /**
     * Search text plus filters, split on sort type and then on order. Both orders are named here,
     * so a third AssetSortOrder value would fail to compile.
     */
    private fun getFullFilterQuery(
      queryType: PagedQueryType.FullFilterQuery,
    ): PagingQueryDataSource<GGAssetListModel> {
      // Dispatches on queryType.sortModel, while the builders read sort order and column from the
      // filter's sortModel.
      return when (queryType.sortModel.type) {
        AssetSortType.Status,
        AssetSortType.OpenIssues,
        -> fullFilterQueryWithDynamicSort(queryType)
        // Name sort: the direction picks the query.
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
        // Creation date sort: the direction picks the query.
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

    /**
     * Full filter with run-time sort. The arguments are positional and must follow the helper's
     * parameter order exactly: scope, search, status, category, location, the open-issues switch,
     * custom attributes, sort, limit, offset. The open-issues Long sits just before
     * customAttrsEnabled, and because both are Longs, swapping them would still compile.
     */
    private fun fullFilterQueryWithDynamicSort(
      queryType: PagedQueryType.FullFilterQuery,
    ): PagingQueryDataSource<GGAssetListModel> {
      // searchQueryEnabled is worked out from the text again, in the count and in the list, so
      // empty text turns search off on both sides.
      val query = getCountFullFilter(queryType.searchQuery,
        queryType.filter,
        queryType.filter.customAttributes)
      // Sort order and column are read from the filter's sortModel; the page's limit and offset
      // are turned into Long.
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
          page.limit.toLong(),
          page.offset.toLong()
        )
      }
    }

    /**
     * Full filter, name ascending. The last positional argument is the generated query reference,
     * after limit and offset.
     */
    private fun fullFilterQueryByNameAsc(
      queryType: PagedQueryType.FullFilterQuery,
    ): PagingQueryDataSource<GGAssetListModel> {
      // Same count as every full filter builder, including the open-issues switch.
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
          page.limit.toLong(),
          page.offset.toLong(),
          listsQueries::assetsFullFilterOrderByNameAsc
        )
      }
    }

    /**
     * Full filter, name descending; only the referenced query differs.
     */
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
          page.limit.toLong(),
          page.offset.toLong(),
          listsQueries::assetsFullFilterOrderByNameDesc
        )
      }
    }

    /**
     * Full filter, creation date ascending.
     */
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
          page.limit.toLong(),
          page.offset.toLong(),
          listsQueries::assetsFullFilterOrderByCreatedAsc
        )
      }
    }

    /**
     * Full filter, creation date descending.
     */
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
          page.limit.toLong(),
          page.offset.toLong(),
          listsQueries::assetsFullFilterOrderByCreatedDesc
        )
      }
    }

    // The count queries take up to ten custom attribute filters; unused slots are bound as null.
    private fun getCountFullFilter(
      searchQuery: String?,
      filterModel: AssetFilterModel,
      customAttributes: List<AssetCustomAttributeFilter>
    ): Query<Long> {
      // Every switch here is worked out the same way as in the full filter page queries,
      // onlyWithOpenIssues included, so the count and the pages get the same inputs. Slots can1 to
      // can10 take the names at indexes 0 to 9, cav the values and cat the types as sqlValue; with
      // two filters only the first two of each are set.
      return countsQueries.countAssetsFullFilter(
        includeAssets = (filterModel.listElementType != AssetsListElementType.Systems).toSqlLong(),
        onlySubcomponents = (filterModel.subcomponentsParent != null).toSqlLong(),
        systemId = filterModel.subcomponentsParent?.uidString ?: "",

        searchQueryEnabled = (!searchQuery.isNullOrEmpty()).toSqlLong(),
        searchQuery = searchQuery,

        statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
        statusUids = filterModel.statusUids,

        categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
        categoryUids = filterModel.categoryUids,

        locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
        locationIds = filterModel.locationIds,

        customAttrsEnabled = customAttributes.isNotEmpty().toSqlLong(),

        onlyWithOpenIssues = filterModel.showOnlyAssetsWithOpenIssues.toSqlLong(),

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
      )
    }

    /**
     * Count for filters without the open-issues switch. It takes no search and no
     * onlyWithOpenIssues value, and the same ten slots as getCountFullFilter.
     */
    private fun getCountAssetsOnlyFilterNoOpenIssues(
      filterModel: AssetFilterModel,
      customAttributes: List<AssetCustomAttributeFilter>,
    ): Query<Long> = countsQueries.countAssetsOnlyFilterNoOpenIssues(
      includeAssets = (filterModel.listElementType != AssetsListElementType.Systems).toSqlLong(),

      onlySubcomponents = (filterModel.subcomponentsParent != null).toSqlLong(),
      systemId = filterModel.subcomponentsParent?.uidString ?: "",

      statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
      statusUids = filterModel.statusUids,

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
      cat10 = customAttributes.getOrNull(9)?.type?.sqlValue,
    )

    // Builds the count query for assets that match the filter and have open issues.
    // Up to ten custom attributes are passed as name, value and type slots.
    private fun getCountAssetsOnlyFilterAndOpenIssues(
        filterModel: AssetFilterModel,
        customAttributes: List<AssetCustomAttributeFilter>
    ): Query<Long> {
        // Arguments are positional, in the order scope, status, category, location, custom
        // attribute switch, ten names, ten values, ten types. An argument put in the wrong place
        // shifts every slot after it, and since most are nullable Strings it may still compile. No
        // search value is taken.
        return countsQueries
            .countAssetsOnlyFilterAndOpenIssues(
                (filterModel.listElementType != AssetsListElementType.Systems).toSqlLong(),
                (filterModel.subcomponentsParent != null).toSqlLong(),
                filterModel.subcomponentsParent?.uidString ?: "",
                filterModel.statusUids.isNotEmpty().toSqlLong(),
                filterModel.statusUids,
                filterModel.categoryUids.isNotEmpty().toSqlLong(),
                filterModel.categoryUids,
                filterModel.locationIds.isNotEmpty().toSqlLong(),
                filterModel.locationIds,
                customAttributes.isNotEmpty().toSqlLong(),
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
            )
    }

    /**
     * Custom attribute filters are spread over ten fixed slots, 0 to 9, each taking the name,
     * value and type of the same list element, so slot i always describes one filter. getOrNull
     * leaves unused slots null: with three filters, slots 0 to 2 are filled and 3 to 9 are null.
     * Elements past index 9 are never passed to the query. The type goes in as its sqlValue, not
     * as the enum. Every on/off switch is a Long rather than a Boolean and is passed on its own,
     * separate from its list, so the two must be kept in step by the caller. Filters left out
     * default to off. sortOrder, sortBy, limit and offset go
     * through unchanged, and rows are built with the resolver's mapper.
     */
    private fun assetsFullFilterDynamicOrder(
        includeAssets: Long,
        onlySubcomponents: Long,
        systemId: String,
        searchQueryEnabled: Long = false.toSqlLong(),
        searchQuery: String? = null,
        statusFilterEnabled: Long = false.toSqlLong(),
        statusUids: Collection<AssetStatusUid> = emptyList(),
        categoryFilterEnabled: Long = false.toSqlLong(),
        categoryUids: Collection<AssetCategoryUid> = emptyList(),
        locationFilterEnabled: Long = false.toSqlLong(),
        locationIds: Collection<String> = emptyList(),
        onlyWithOpenIssues: Long = false.toSqlLong(),
        customAttrsEnabled: Long = false.toSqlLong(),
        customAttributes: List<AssetCustomAttributeFilter> = emptyList(),
        sortOrder: String,
        sortBy: String,
        limit: Long,
        offset: Long
    ): Query<GGAssetListModel> = listsQueries.assetsFullFilterDynamicOrder(
        includeAssets = includeAssets,
        onlySubcomponents = onlySubcomponents,
        systemId = systemId,
        searchQueryEnabled = searchQueryEnabled,
        searchQuery = searchQuery,
        statusFilterEnabled = statusFilterEnabled,
        statusUids = statusUids,
        categoryFilterEnabled = categoryFilterEnabled,
        categoryUids = categoryUids,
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
        mapper = mapper
    )

    /**
     * Spreads the custom attribute filters over ten slots the same way as
     * assetsFullFilterDynamicOrder, but has no onlyWithOpenIssues parameter. Switches left out
     * default to off, and rows are built with mapper.
     */
    private fun assetsFilterWithIssuesDynamicOrder(
        includeAssets: Long,
        onlySubcomponents: Long,
        systemId: String,
        searchQueryEnabled: Long = false.toSqlLong(),
        searchQuery: String? = null,
        statusFilterEnabled: Long = false.toSqlLong(),
        statusUids: Collection<AssetStatusUid> = emptyList(),
        categoryFilterEnabled: Long = false.toSqlLong(),
        categoryUids: Collection<AssetCategoryUid> = emptyList(),
        locationFilterEnabled: Long = false.toSqlLong(),
        locationIds: Collection<String> = emptyList(),
        customAttrsEnabled: Long = false.toSqlLong(),
        customAttributes: List<AssetCustomAttributeFilter> = emptyList(),
        sortOrder: String,
        sortBy: String,
        limit: Long,
        offset: Long
    ): Query<GGAssetListModel> = listsQueries.assetsFilterWithIssuesDynamicOrder(
        includeAssets = includeAssets,
        onlySubcomponents = onlySubcomponents,
        systemId = systemId,
        searchQueryEnabled = searchQueryEnabled,
        searchQuery = searchQuery,
        statusFilterEnabled = statusFilterEnabled,
        statusUids = statusUids,
        categoryFilterEnabled = categoryFilterEnabled,
        categoryUids = categoryUids,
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
        mapper = mapper
    )

    // Flattens the filters into the 46 positional arguments of the generated sorted query;
    // up to ten custom attribute filters are passed as name, value and type columns.
    private fun executeSortedQuery(
        includeAssets: Long,
        onlySubcomponents: Long,
        systemId: String,

        searchQueryEnabled: Long = false.toSqlLong(),
        searchQuery: String? = null,

        statusFilterEnabled: Long = false.toSqlLong(),
        statusUids: Collection<AssetStatusUid> = emptyList(),

        categoryFilterEnabled: Long = false.toSqlLong(),
        categoryUids: Collection<AssetCategoryUid> = emptyList(),

        locationFilterEnabled: Long = false.toSqlLong(),
        locationIds: Collection<String> = emptyList(),

        onlyWithOpenIssues: Long = false.toSqlLong(),

        customAttrsEnabled: Long = false.toSqlLong(),
        customAttributes: List<AssetCustomAttributeFilter> = emptyList(),

        limit: Long,
        offset: Long,

        sortedQuery: (
            include_assets: Long,
            only_subcomponents: Long,

            system_id: String,

            search_query_enabled: Long,
            search_query: String?,

            status_filter_enabled: Long,
            status_uids: Collection<AssetStatusUid>,

            category_filter_enabled: Long,
            category_uids: Collection<AssetCategoryUid>,

            location_filter_enabled: Long,
            location_ids: Collection<String>,

            only_with_open_issues: Long,

            asset_filter_enabled: Long,

            filter_custom_attr_0: String?,
            filter_custom_attr_1: String?,
            filter_custom_attr_2: String?,
            filter_custom_attr_3: String?,
            filter_custom_attr_4: String?,
            filter_custom_attr_5: String?,
            filter_custom_attr_6: String?,
            filter_custom_attr_7: String?,
            filter_custom_attr_8: String?,
            filter_custom_attr_9: String?,

            filter_custom_attr_value_0: String?,
            filter_custom_attr_value_1: String?,
            filter_custom_attr_value_2: String?,
            filter_custom_attr_value_3: String?,
            filter_custom_attr_value_4: String?,
            filter_custom_attr_value_5: String?,
            filter_custom_attr_value_6: String?,
            filter_custom_attr_value_7: String?,
            filter_custom_attr_value_8: String?,
            filter_custom_attr_value_9: String?,

            filter_custom_attr_type_0: String?,
            filter_custom_attr_type_1: String?,
            filter_custom_attr_type_2: String?,
            filter_custom_attr_type_3: String?,
            filter_custom_attr_type_4: String?,
            filter_custom_attr_type_5: String?,
            filter_custom_attr_type_6: String?,
            filter_custom_attr_type_7: String?,
            filter_custom_attr_type_8: String?,
            filter_custom_attr_type_9: String?,

            limiter: Long,
            offset_: Long,
            mapper: (String, String?, String, String?, String?, String?, Long, AbsoluteDateTime, String) -> GGAssetListModel,

            ) -> Query<GGAssetListModel>
    ): Query<GGAssetListModel> =
        sortedQuery(
            /* include_assets = */
            includeAssets,
            /* only_subcomponents = */
            onlySubcomponents,

            /* system_id = */
            systemId,

            /* search_query_enabled */
            searchQueryEnabled,
            /* search_query = */
            searchQuery,

            /* status_filter_enabled */
            statusFilterEnabled,
            /* status_uids = */
            statusUids,

            /* category_filter_enabled */
            categoryFilterEnabled,
            /* category_uids = */
            categoryUids,

            /* location_filter_enabled */
            locationFilterEnabled,
            /* location_ids = */
            locationIds,

            /* only_with_open_issues */
            onlyWithOpenIssues,

            /* asset_filter_enabled */
            customAttrsEnabled,

            /* filter_custom_attr_0 - 9 */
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

            /* filter_custom_attr_value_0 - 9 */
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

            /* filter_custom_attr_type_0 - 9 */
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

            /* limiter = */
            limit,
            /* offset = */
            offset,
            /* mapper = */
            mapper,
        )

    /**
     * Lists assets for one sheet, searching when the trimmed text is non-empty. The mapper comes
     * in as a Function7 with star projections and is cast without a check, so the caller must pass
     * one whose parameters are an AssetUid, then five strings of which only the second is
     * non-null, then a Boolean; a mismatch would show up as a ClassCastException only when a row
     * is mapped.
     */
    override fun getAssetsWithMarkupsQuery(
        searchQuery: String?,
        pageSize: Int,
        sheetUid: String,
        assetWithMarkupsMapper: Function7<*, *, *, *, *, *, *, GGAssetSheetViewModel>,
    ): PagingQueryDataSource<GGAssetSheetViewModel> {
        // Both annotation queries give the seven-column row below.
        @Suppress("UNCHECKED_CAST")
        val assetWithMarkupsMapper = assetWithMarkupsMapper as
            (AssetUid, String?, String, String?, String?, String?, Boolean) -> GGAssetSheetViewModel
        // trim() means text made only of spaces counts as no search, but the text itself is passed
        // on untrimmed. Example: "  " takes the plain branch, while " valve " searches with its
        // spaces kept.
        return if (!searchQuery?.trim().isNullOrEmpty()) {
            // sheetUid is wrapped in SurfaceUid on both branches before it reaches the generated
            // queries.
            searchAssetsWithMarkups(
                query = searchQuery ?: "",
                pageSize = pageSize,
                sheetUid = SurfaceUid(sheetUid),
                assetWithMarkupsMapper = assetWithMarkupsMapper,
            )
        } else {
            // No search text: the unfiltered sheet list.
            getAssetsWithMarkups(
                pageSize = pageSize,
                sheetUid = SurfaceUid(sheetUid),
                assetWithMarkupsMapper = assetWithMarkupsMapper,
            )
        }
    }

    /**
     * Unfiltered sheet list. The count uses countAssetsNoFilter with onlySubcomponents on,
     * includeAssets off and an empty systemId, and sheetUid reaches only the page query.
     */
    private fun getAssetsWithMarkups(
        pageSize: Int,
        sheetUid: SurfaceUid,
        assetWithMarkupsMapper: (
            uid: AssetUid,
            assetDescription: String?,
            clientAssetId: String,
            categoryName: String?,
            label: String?,
            color: String?,
            hasAnnotations: Boolean,
        ) -> GGAssetSheetViewModel
    ): PagingQueryDataSource<GGAssetSheetViewModel> =
        PagingQueryDataSource(
            pageSize,
            countsQueries.countAssetsNoFilter(
                onlySubcomponents = true.toSqlLong(),
                includeAssets = false.toSqlLong(),
                systemId = "",
            )
        ) {
            // it is the page request, whose Int limit and offset become Long; rows are built with
            // the cast sheet mapper.
            listsQueries.assetsWithAnnotations(
                sheetUid = sheetUid,
                limit = it.limit.toLong(),
                offset = it.offset.toLong(),
                mapper = assetWithMarkupsMapper,
            )
        }

    /**
     * Searching sheet list. The count is the search-only count with the same fixed scope values as
     * getAssetsWithMarkups and the same text as the page query.
     */
    private fun searchAssetsWithMarkups(
        query: String,
        pageSize: Int,
        sheetUid: SurfaceUid,
        assetWithMarkupsMapper: (
            uid: AssetUid,
            assetDescription: String?,
            clientAssetId: String,
            categoryName: String?,
            label: String?,
            color: String?,
            hasAnnotations: Boolean,
        ) -> GGAssetSheetViewModel
    ): PagingQueryDataSource<GGAssetSheetViewModel> {
        // Named arguments allow onlySubcomponents to come before includeAssets here.
        val countQuery = countsQueries.countAssetsOnlySearch(
            onlySubcomponents = true.toSqlLong(),
            includeAssets = false.toSqlLong(),
            systemId = "",
            searchQuery = query,
        )
        // The count is created once; a search query is created for each page.
        return PagingQueryDataSource(pageSize, countQuery) {
            listsQueries.assetsSearchWithAnnotations(
                sheetUid = sheetUid,
                searchQuery = query ?: "",
                limit = it.limit.toLong(),
                offset = it.offset.toLong(),
                mapper = assetWithMarkupsMapper,
            )
        }
    }
}
