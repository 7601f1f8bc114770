/*
 * Builds paged asset lists driven by full-text search. resolve dispatches on the query type: a
 * search-only query uses the FTS-only list and count queries, while a full-filter query also binds
 * status, category, location, open-issue and up to ten custom-attribute constraints. Both paths
 * first turn the raw search text into one FTS expression through FTSHelper, giving it lookups that
 * resolve category, location and status names to uids. They then hand a count query and a
 * page-building lambda to PagingQueryDataSource. Rows become GGAssetListModel through the injected
 * mapper, which the full-filter path reaches through ftsMapper.
 */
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
 * The mapper is shared by both paths. Its seven arguments are uid, description, asset name,
 * category name, status label, status colour and open-issue count, in the order ftsMapper passes
 * them.
 */
internal class AssetFTSQueriesResolverImpl(
    private val ftsListsQueries: AssetFTSListsQueries,
    private val countsQueries: AssetCountsQueries,
    private val mapper: (AssetUid, String?, String, String?, String?, String?, Long) -> GGAssetListModel
) : AssetFTSQueriesResolver {

    /**
     * One helper instance serves every query this resolver builds.
     */
    private val ftsHelper = FTSHelper()

    /**
     * Only SearchQuery and FullFilterQuery are handled; any other type throws
     * IllegalArgumentException, so callers are expected to check supportsQueryType first.
     */
    override fun resolve(queryType: PagedQueryType): PagingQueryDataSource<GGAssetListModel> =
        when (queryType) {
            is PagedQueryType.SearchQuery -> getOnlySearchPagingQuery(queryType)
            is PagedQueryType.FullFilterQuery -> getFullFilterPagingQuery(queryType)
            else -> throw IllegalArgumentException("Unsupported query type: $queryType")
        }

    /**
     * This must accept exactly the types that resolve handles, or callers that rely on it will hit
     * the exception in resolve.
     */
    override fun supportsQueryType(queryType: PagedQueryType): Boolean {
        return when (queryType) {
            is PagedQueryType.SearchQuery,
            is PagedQueryType.FullFilterQuery -> true
            else -> false
        }
    }

    /**
     * Each getter takes a name, runs the matching generated query and returns its rows as a list
     * through ListQuery.list(). When and how often the getters run is decided by FTSHelper.
     */
    private fun getFtsSQLQueryFormat(searchQuery: String): String {
        return ftsHelper.generateFTSQueryFormat(
            searchQuery = searchQuery,
            categoryUidsGetter = { ListQuery(ftsListsQueries.getCategoryUidsByCategoryName(it)).list() },
            locationUidsGetter = { ListQuery(ftsListsQueries.getLocationUidsByLocationName(it)).list() },
            statusUidsGetter = { ListQuery(ftsListsQueries.getStatusUidsByStatusName(it)).list() }
        )
    }

    private fun getOnlySearchPagingQuery(queryType: PagedQueryType.SearchQuery): PagingQueryDataSource<GGAssetListModel> {

        // The expression is built once per data source, and both the count and every page capture
        // the same string. Name-to-uid lookups therefore happen here and are not repeated per
        // page.
        val ftsSearchQuery = getFtsSQLQueryFormat(queryType.searchQuery)

        // The count query is created once and reused by the data source. It is built from the same
        // expression as the pages.
        val countAssetsOnlySearch = countsQueries.countAssetsQueryOnlyFTS(ftsSearchQuery)

        val sortModel = queryType.sortModel

        // Called once per page requested. For example, a page with limit 20 and offset 40 asks for
        // the 41st to 60th rows in the chosen sort. Int limit and offset are widened to Long for
        // binding.
        val allAssetsListOnlySearch = { page: PagingQueryDataSource.QueryPage ->
            ftsListsQueries.assetsQueryOnlyFTS(
                searchQuery = ftsSearchQuery,
                documentId = queryType.filter.documentUid,
                sortOrder = sortModel.order.value,
                sortBy = sortModel.type.value,
                limit = page.limit.toLong(),
                offset = page.offset.toLong(),
                mapper = mapper
            )
        }
        // The page lambda is the third constructor argument and is passed positionally.
        return PagingQueryDataSource(
            pageSize = queryType.pageSize,
            countQuery = countAssetsOnlySearch,
            allAssetsListOnlySearch
        )
    }

    private fun getFullFilterPagingQuery(queryType: PagedQueryType.FullFilterQuery): PagingQueryDataSource<GGAssetListModel> {

        val filterModel = queryType.filter
        // These attributes feed only the count request; getAssetsFullFilterPage reads them again
        // from the filter it receives.
        val customAttributes = filterModel.customAttributes

        val ftsSearchQuery = getFtsSQLQueryFormat(queryType.searchQuery)
        val countAssetsRequest = getCountAssetsFullFilter(
            filterModel = filterModel,
            customAttributes = customAttributes,
            ftsSearchQuery = ftsSearchQuery
        )

        // The explicit function type pins the lambda to the shape PagingQueryDataSource expects
        // for its page builder.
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
            countQuery = countAssetsRequest,
            listAssetsRequest
        )
    }

    private fun getAssetsFullFilterPage(
        filterModel: AssetFilterModel,
        searchQuery: String,
        page: PagingQueryDataSource.QueryPage,
    ): Query<GGAssetListModel> {

        // Custom attributes are bound into ten fixed slots by index. getOrNull leaves missing
        // slots null, so three attributes fill can1–can3, cav1–cav3 and cat1–cat3 and leave slots
        // 4–10 null. Entries past the tenth are not passed at all.
        val customAttributes = filterModel.customAttributes

        // Each enabled flag is derived from its own list's non-emptiness through toSqlLong, so a
        // flag can never disagree with the list bound beside it. ftsMapper is used instead of
        // mapper because this query's rows have a different shape.
        return ftsListsQueries.assetsFullFilterDynamicOrder(
            ftsSearchQuery = searchQuery,
            documentId = filterModel.documentUid,
            statusFilterEnabled = filterModel.statusUids.isNotEmpty().toSqlLong(),
            statusUids = filterModel.statusUids,
            categoryFilterEnabled = filterModel.categoryUids.isNotEmpty().toSqlLong(),
            categoryUids = filterModel.categoryUids,
            locationFilterEnabled = filterModel.locationIds.isNotEmpty().toSqlLong(),
            locationIds = filterModel.locationIds,
            onlyWithOpenIssues = filterModel.showOnlyAssetsWithOpenIssues.toSqlLong(),
            // custom attributes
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
            sortOrder = filterModel.sortModel.order.value,
            sortBy = filterModel.sortModel.type.value,
            limit = page.limit.toLong(),
            offset = page.offset.toLong(),
            mapper = ::ftsMapper
        )
    }

    /**
     * This binds the same filter values and slotting as getAssetsFullFilterPage, minus the
     * document id, sort and paging arguments. Any change to the slot layout or flags must be made
     * in both methods, or the reported count and the listed pages will differ.
     */
    private fun getCountAssetsFullFilter(
        filterModel: AssetFilterModel,
        customAttributes: List<AssetCustomAttributeFilter>,
        ftsSearchQuery: String
    ): Query<Long> {
        // The count is built once, when the data source is created, not per page.
        return countsQueries.countAssetsFTSFullFilterDynamicOrder(
            ftsSearchQuery = ftsSearchQuery,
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
            onlyWithOpenIssues = filterModel.showOnlyAssetsWithOpenIssues.toSqlLong()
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
        // This adapts the full-filter row to the shared mapper. It wraps the raw uid string in
        // AssetUid, passes statusLabel into the status slot and drops createdAt, which the mapper
        // has no parameter for.
        return mapper(
            /* uid = */ AssetUid(uid),
            /* description = */ description,
            /* assetName = */ assetName,
            /* categoryName = */ categoryName,
            /* status = */ statusLabel,
            /* statusColor = */ statusColor,
            /* openIssuesCount = */ openIssuesCount
        )
    }
}
