package com.ixlebex.pgfoundation.feature.assets_internal.queries

import app.cash.sqldelight.Query

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetCustomAttributeFilter
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.sqldelight.project.AssetCountsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetFTSListsQueries
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

/**
 * Resolves search-only and full-filter asset queries into paged data sources. The mapper builds
 * each list model from uid, description, name, category, status label, status colour and open
 * issue count.
 */
internal class AssetFTSQueriesResolverImpl(
    private val ftsListsQueries: AssetFTSListsQueries,
    private val countsQueries: AssetCountsQueries,
    private val mapper: (AssetUid, String?, String, String?, String?, String?, Long) -> GGAssetListModel
) : AssetFTSQueriesResolver {

    private val ftsHelper = FTSHelper()

    /**
     * Any type other than SearchQuery or FullFilterQuery throws IllegalArgumentException. Callers
     * are expected to check supportsQueryType first.
     */
    override fun resolve(queryType: PagedQueryType): PagingQueryDataSource<GGAssetListModel> =
        when (queryType) {
            is PagedQueryType.SearchQuery -> getOnlySearchPagingQuery(queryType)
            is PagedQueryType.FullFilterQuery -> getFullFilterPagingQuery(queryType)
            else -> throw IllegalArgumentException("Unsupported query type: $queryType")
        }

    /**
     * Must accept exactly the types that resolve handles. Otherwise a supported check could still
     * lead to an exception.
     */
    override fun supportsQueryType(queryType: PagedQueryType): Boolean {
        return when (queryType) {
            is PagedQueryType.SearchQuery,
            is PagedQueryType.FullFilterQuery -> true
            else -> false
        }
    }

    /**
     * Turns free text into an FTS match expression. The helper gets lookups that resolve category,
     * location and status names to uids through list queries.
     */
    private fun getFtsSQLQueryFormat(searchQuery: String): String {
        return ftsHelper.generateFTSQueryFormat(
            text = searchQuery,
            getCategoryUids = { ListQuery(ftsListsQueries.getCategoryUidsByCategoryName(it)).list() },
            getLocationUids = { ListQuery(ftsListsQueries.getLocationUidsByLocationName(it)).list() },
            getStatusUids = { ListQuery(ftsListsQueries.getStatusUidsByStatusName(it)).list() }
        )
    }

    private fun getOnlySearchPagingQuery(queryType: PagedQueryType.SearchQuery): PagingQueryDataSource<GGAssetListModel> {

        val ftsSearchQuery = getFtsSQLQueryFormat(queryType.searchQuery)

        // Counts the matches for the same FTS expression used for the pages, so the total and the
        // paged rows stay in step.
        val countAssetsOnlySearch = countsQueries.countAssetsQueryOnlyFTS(ftsSearchQuery)

        val sortModel = queryType.sortModel

        // Runs once per page with that page's limit and offset. Ordering comes from the sort
        // model's order and column values.
        val allAssetsListOnlySearch = { page: PagingQueryDataSource.QueryPage ->
            ftsListsQueries.assetsQueryOnlyFTS(
                ftsQuery = ftsSearchQuery,
                documentId = queryType.filter.documentUid,
                order = sortModel.order.value,
                columnName = sortModel.type.value,
                limit = page.limit,
                offset = page.offset,
                mapper = mapper
            )
        }
        return PagingQueryDataSource(
            pageSize = queryType.pageSize,
            countAllQuery = countAssetsOnlySearch,
            listAllQuery = allAssetsListOnlySearch
        )
    }

    private fun getFullFilterPagingQuery(queryType: PagedQueryType.FullFilterQuery): PagingQueryDataSource<GGAssetListModel> {

        val filterModel = queryType.filter
        val customAttributes = filterModel.customAttributes

        // The FTS expression is built once here and reused by the count query and by every page,
        // so the name lookups behind it run once per resolve rather than once per page.
        val ftsSearchQuery = getFtsSQLQueryFormat(queryType.searchQuery)
        val countAssetsRequest = getCountAssetsFullFilter(
            filterModel = filterModel,
            customAttributes = customAttributes,
            ftsSearchQuery = ftsSearchQuery
        )

        // Invoked by the data source for each requested page; limit and offset come from the page
        // and everything else is fixed at resolve time.
        val listAssetsRequest: (PagingQueryDataSource.QueryPage) -> Query<GGAssetListModel> =
            { page: PagingQueryDataSource.QueryPage ->
                getAssetsFullFilterPage(
                    filterModel = queryType.filter,
                    searchQuery = ftsSearchQuery,
                    page = page,
                )
            }

        return PagingQueryDataSource(
            pageSize = queryType.pageSize,
            countAllQuery = countAssetsRequest,
            listAllQuery = listAssetsRequest
        )
    }

    /**
     * Builds one page of the full-filter query. Each "shouldFilterBy" flag is 1 only when its list
     * is non-empty (or, for open issues, when the option is on), so an empty list is sent as "no
     * filter" rather than as an empty set.
     */
    private fun getAssetsFullFilterPage(
        filterModel: AssetFilterModel,
        searchQuery: String,
        page: PagingQueryDataSource.QueryPage,
    ): Query<GGAssetListModel> {

        val customAttributes = filterModel.customAttributes

        // Only the first ten custom attributes are bound (slots 0 to 9); any further entries in
        // the list are dropped. Unused slots get null name, value and type, so a list of three
        // fills slots 0 to 2 and leaves 3 to 9 null.
        return ftsListsQueries.assetsFullFilterDynamicOrder(
            ftsQuery = searchQuery,
            documentId = filterModel.documentUid,
            shouldFilterByStatuses = filterModel.statusUids.isNotEmpty().toSqlLong(),
            statuses = filterModel.statusUids,
            shouldFilterByCategories = filterModel.categoryUids.isNotEmpty().toSqlLong(),
            categories = filterModel.categoryUids,
            shouldFilterByLocations = filterModel.locationIds.isNotEmpty().toSqlLong(),
            locations = filterModel.locationIds,
            shouldFilterByOpenIssueCounts = filterModel.showOnlyAssetsWithOpenIssues.toSqlLong(),
            // custom attributes
            shouldFilterByCustomAttributes = customAttributes.isNotEmpty().toSqlLong(),
            customAttributeId0 = customAttributes.getOrNull(0)?.name,
            customAttributeId1 = customAttributes.getOrNull(1)?.name,
            customAttributeId2 = customAttributes.getOrNull(2)?.name,
            customAttributeId3 = customAttributes.getOrNull(3)?.name,
            customAttributeId4 = customAttributes.getOrNull(4)?.name,
            customAttributeId5 = customAttributes.getOrNull(5)?.name,
            customAttributeId6 = customAttributes.getOrNull(6)?.name,
            customAttributeId7 = customAttributes.getOrNull(7)?.name,
            customAttributeId8 = customAttributes.getOrNull(8)?.name,
            customAttributeId9 = customAttributes.getOrNull(9)?.name,
            customAttributeValue0 = customAttributes.getOrNull(0)?.value,
            customAttributeValue1 = customAttributes.getOrNull(1)?.value,
            customAttributeValue2 = customAttributes.getOrNull(2)?.value,
            customAttributeValue3 = customAttributes.getOrNull(3)?.value,
            customAttributeValue4 = customAttributes.getOrNull(4)?.value,
            customAttributeValue5 = customAttributes.getOrNull(5)?.value,
            customAttributeValue6 = customAttributes.getOrNull(6)?.value,
            customAttributeValue7 = customAttributes.getOrNull(7)?.value,
            customAttributeValue8 = customAttributes.getOrNull(8)?.value,
            customAttributeValue9 = customAttributes.getOrNull(9)?.value,
            customAttributeValueType0 = customAttributes.getOrNull(0)?.type?.sqlValue,
            customAttributeValueType1 = customAttributes.getOrNull(1)?.type?.sqlValue,
            customAttributeValueType2 = customAttributes.getOrNull(2)?.type?.sqlValue,
            customAttributeValueType3 = customAttributes.getOrNull(3)?.type?.sqlValue,
            customAttributeValueType4 = customAttributes.getOrNull(4)?.type?.sqlValue,
            customAttributeValueType5 = customAttributes.getOrNull(5)?.type?.sqlValue,
            customAttributeValueType6 = customAttributes.getOrNull(6)?.type?.sqlValue,
            customAttributeValueType7 = customAttributes.getOrNull(7)?.type?.sqlValue,
            customAttributeValueType8 = customAttributes.getOrNull(8)?.type?.sqlValue,
            customAttributeValueType9 = customAttributes.getOrNull(9)?.type?.sqlValue,
            order = filterModel.sortModel.order.value,
            columnName = filterModel.sortModel.type.value,
            limit = page.limit,
            offset = page.offset,
            mapper = ::ftsMapper
        )
    }

    /**
     * Builds the total-count query for the full filter. Custom attributes arrive as a separate
     * argument but must come from the same filter model as the page query.
     */
    private fun getCountAssetsFullFilter(
        filterModel: AssetFilterModel,
        customAttributes: List<AssetCustomAttributeFilter>,
        ftsSearchQuery: String
    ): Query<Long> {
        // The status, category, location, custom attribute and open-issue arguments mirror those
        // in getAssetsFullFilterPage, so the count and the pages apply the same filter; a change
        // to one call has to be made in the other.
        return countsQueries.countAssetsFTSFullFilterDynamicOrder(
            ftsQuery = ftsSearchQuery,
            shouldFilterByStatuses = filterModel.statusUids.isNotEmpty().toSqlLong(),
            statuses = filterModel.statusUids,
            shouldFilterByCategories = filterModel.categoryUids.isNotEmpty().toSqlLong(),
            categories = filterModel.categoryUids,
            shouldFilterByLocations = filterModel.locationIds.isNotEmpty().toSqlLong(),
            locations = filterModel.locationIds,
            shouldFilterByCustomAttributes = customAttributes.isNotEmpty().toSqlLong(),
            customAttributeId0 = customAttributes.getOrNull(0)?.name,
            customAttributeId1 = customAttributes.getOrNull(1)?.name,
            customAttributeId2 = customAttributes.getOrNull(2)?.name,
            customAttributeId3 = customAttributes.getOrNull(3)?.name,
            customAttributeId4 = customAttributes.getOrNull(4)?.name,
            customAttributeId5 = customAttributes.getOrNull(5)?.name,
            customAttributeId6 = customAttributes.getOrNull(6)?.name,
            customAttributeId7 = customAttributes.getOrNull(7)?.name,
            customAttributeId8 = customAttributes.getOrNull(8)?.name,
            customAttributeId9 = customAttributes.getOrNull(9)?.name,
            customAttributeValue0 = customAttributes.getOrNull(0)?.value,
            customAttributeValue1 = customAttributes.getOrNull(1)?.value,
            customAttributeValue2 = customAttributes.getOrNull(2)?.value,
            customAttributeValue3 = customAttributes.getOrNull(3)?.value,
            customAttributeValue4 = customAttributes.getOrNull(4)?.value,
            customAttributeValue5 = customAttributes.getOrNull(5)?.value,
            customAttributeValue6 = customAttributes.getOrNull(6)?.value,
            customAttributeValue7 = customAttributes.getOrNull(7)?.value,
            customAttributeValue8 = customAttributes.getOrNull(8)?.value,
            customAttributeValue9 = customAttributes.getOrNull(9)?.value,
            customAttributeValueType0 = customAttributes.getOrNull(0)?.type?.sqlValue,
            customAttributeValueType1 = customAttributes.getOrNull(1)?.type?.sqlValue,
            customAttributeValueType2 = customAttributes.getOrNull(2)?.type?.sqlValue,
            customAttributeValueType3 = customAttributes.getOrNull(3)?.type?.sqlValue,
            customAttributeValueType4 = customAttributes.getOrNull(4)?.type?.sqlValue,
            customAttributeValueType5 = customAttributes.getOrNull(5)?.type?.sqlValue,
            customAttributeValueType6 = customAttributes.getOrNull(6)?.type?.sqlValue,
            customAttributeValueType7 = customAttributes.getOrNull(7)?.type?.sqlValue,
            customAttributeValueType8 = customAttributes.getOrNull(8)?.type?.sqlValue,
            customAttributeValueType9 = customAttributes.getOrNull(9)?.type?.sqlValue,
            shouldFilterByOpenIssueCounts = filterModel.showOnlyAssetsWithOpenIssues.toSqlLong()
        )
    }

    /**
     * Maps the result of the FTS query into a [GGAssetListModel].
     */
    private fun ftsMapper(
        uid: String,
        description: String?,
        assetName: String,
        categoryName: String?,
        statusLabel: String?,
        statusColor: String?,
        openIssuesCount: Long,
        createdAt: AbsoluteDateTime
    ): GGAssetListModel {
        // Adapts the eight-column row to the seven-argument mapper: the raw uid string is wrapped
        // in AssetUid and createdAt is not passed on.
        return mapper(
            /* uid = */ AssetUid(value = uid),
            /* description = */ description,
            /* assetName = */ assetName,
            /* categoryName = */ categoryName,
            /* status = */ statusLabel,
            /* statusColor = */ statusColor,
            /* openIssuesCount = */ openIssuesCount
        )
    }
}
