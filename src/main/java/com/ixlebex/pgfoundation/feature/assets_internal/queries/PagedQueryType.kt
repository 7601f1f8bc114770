/*
 * Describes each kind of paged asset query as one variant of a sealed hierarchy, and every variant
 * fixes a page size and a sort order on the shared base. Because the set is closed, a when over it
 * can be exhaustive.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortModel

/**
 * Only the subclass constructors set pageSize and sortModel, so code holding the base type can
 * read paging and sorting without knowing the variant.
 */
sealed class PagedQueryType(
    val pageSize: Int,
    val sortModel: AssetSortModel
) {
    /**
     * Sort comes from the separate sort argument rather than filter.sortModel, so the two may
     * differ. The next two variants work the same way.
     */
    data class SearchQuery(val size: Int, val searchQuery: String, val sort: AssetSortModel, val filter: AssetFilterModel) :
        PagedQueryType(size, sort)

    data class NotFilteringQuery(val size: Int, val sort: AssetSortModel, val filter: AssetFilterModel) : PagedQueryType(size, sort)
    data class OnlyWithOpenIssuesQuery(val size: Int, val sort: AssetSortModel, val filter: AssetFilterModel) : PagedQueryType(size, sort)

    // Filter queries
    data class FullFilterQuery(val size: Int, val filter: AssetFilterModel, val searchQuery: String) :
        PagedQueryType(size, filter.sortModel)

    /**
     * Like FullFilterQuery, this and the remaining variants take their sort from filter.sortModel,
     * so changing the order means supplying a different filter.
     */
    data class FilterWithoutIssuesQuery(val size: Int, val filter: AssetFilterModel) :
        PagedQueryType(size, filter.sortModel)

    data class OnlyWithUnspecifiedStatusesByCategoryQuery(val size: Int, val filter: AssetFilterModel) :
        PagedQueryType(size, filter.sortModel)

    data class FilterCountingOpenIssuesQuery(val size: Int, val filter: AssetFilterModel) : PagedQueryType(size, filter.sortModel)

    data class AssetStatisticsByStatusQuery(val size: Int, val filter: AssetFilterModel) : PagedQueryType(size, filter.sortModel)
}
