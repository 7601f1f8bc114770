package com.ixlebex.pgfoundation.feature.assets_internal.queries

import app.cash.sqldelight.Query
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetSheetViewModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetCustomAttributeFilter
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsCountsQueries
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsListsQueries
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource
import kotlin.jvm.functions.Function7

/**
 * Resolves asset queries from two generated query sets. One gives the paged row lists and the
 * other gives the totals used to size the pages.
 */
internal class AssetAndSystemsQueriesResolverImpl(
    private val listsQueries: AssetWithSystemsListsQueries,
    private val countsQueries: AssetWithSystemsCountsQueries,
) : AssetQueriesResolver {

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
            category_uids: Iterable<AssetCategoryUid>,

            location_filter_enabled: Long,
            location_ids: Iterable<String>,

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
            assets_filter_enabled: Long,

            ) -> Query
    ): Query =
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
            /* assets_filter_enabled = */
            { isAssetsFilterEnabled().toSqlLong() }(),
        )

    /**
     * Picks the search or the plain listing from the search text. Either way the raw sheet id is
     * wrapped as a SurfaceUid and both results page by the given page size.
     */
    override fun getAssetsWithMarkupsQuery(
        searchQuery: String?,
        pageSize: Int,
        sheetUid: String,
        assetWithMarkupsMapper: Function7<
                          /* markup_color = */Long,
                          /* markup_dot_color = */Long,
                          /* markup_border_color = */Long,
                          /* markup_icon = */String,
                          /* use_default_markup_icon = */Long,
                          /* markup_custom_icon_url = */String?,
                          /* markup_custom_icon_bg_color = */Long?,
                          GGAssetSheetViewModel>,
    ): PagingQueryDataSource<GGAssetSheetViewModel> {
        // Trimming only decides which path runs. A null, empty or whitespace-only query lists all
        // assets, and any other query is passed on with its surrounding spaces kept. For example,
        // "  pump " searches for "  pump ".
        return if (!searchQuery?.trim().isNullOrEmpty()) {
            // The query is non-blank here, and the mapper is passed through unchanged.
            searchAssetsWithMarkups(
                query = searchQuery ?: "",
                pageSize = pageSize,
                sheetUid = SurfaceUid(sheetUid),
                assetWithMarkupsMapper = assetWithMarkupsMapper,
            )
        } else {
            // Reached when the search text is null, empty or only whitespace.
            getAssetsWithMarkups(
                pageSize = pageSize,
                sheetUid = SurfaceUid(sheetUid),
                assetWithMarkupsMapper = assetWithMarkupsMapper,
            )
        }
    }

    /**
     * Unfiltered path. The total comes from the no-filter count with subcomponents included, plain
     * assets excluded and an empty system id.
     */
    private fun getAssetsWithMarkups(
        pageSize: Int,
        sheetUid: SurfaceUid,
        assetWithMarkupsMapper: (
            /* markup_color = */Long,
            /* markup_dot_color = */Long,
            /* markup_border_color = */Long,
            /* markup_icon = */String,
            /* use_default_markup_icon = */Long,
            /* markup_custom_icon_url = */String?,
            /* markup_custom_icon_bg_color = */Long?,
        ) -> GGAssetSheetViewModel
    ): PagingQueryDataSource<GGAssetSheetViewModel> =
        PagingQueryDataSource(
            pageSize,
            countsQueries.countAssetsNoFilter(
                includeSubcomponents = true.toSqlLong(),
                includeAssets = false.toSqlLong(),
                systemId = "",
            )
        ) {
            // Only this per-page query takes the sheet, and its rows go through the caller's
            // mapper to become view models.
            listsQueries.assetsWithAnnotations(
                sheetUid = sheetUid,
                limit = it.limit,
                offset = it.offset,
                mapper = assetWithMarkupsMapper,
            )
        }

    /**
     * Search variant of the markup listing. The count and the list both filter by the same query
     * string.
     */
    private fun searchAssetsWithMarkups(
        query: String,
        pageSize: Int,
        sheetUid: SurfaceUid,
        assetWithMarkupsMapper: (
            /* markup_color = */Long,
            /* markup_dot_color = */Long,
            /* markup_border_color = */Long,
            /* markup_icon = */String,
            /* use_default_markup_icon = */Long,
            /* markup_custom_icon_url = */String?,
            /* markup_custom_icon_bg_color = */Long?,
        ) -> GGAssetSheetViewModel
    ): PagingQueryDataSource<GGAssetSheetViewModel> {
        // Built once per data source. It gets the same search string as the list query, so the
        // total and the pages follow the same search text. Subcomponents are included, plain
        // assets are not, and the system id is empty.
        val countQuery = countsQueries.countAssetsOnlySearch(
            includeSubcomponents = true.toSqlLong(),
            includeAssets = false.toSqlLong(),
            systemId = "",
            searchQuery = query,
        )
        // The lambda is called for each page with that page's limit and offset. The count query is
        // shared across all pages and is not rebuilt.
        return PagingQueryDataSource(pageSize, countQuery) {
            // Re-run for every page, so the search string and sheet stay fixed for the life of
            // this data source.
            listsQueries.assetsSearchWithAnnotations(
                sheetUid = sheetUid,
                searchQuery = query ?: "",
                limit = it.limit,
                offset = it.offset,
                mapper = assetWithMarkupsMapper,
            )
        }
    }
}
