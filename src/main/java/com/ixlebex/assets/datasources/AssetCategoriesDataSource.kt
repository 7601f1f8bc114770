/*
 * Chooses which repository query feeds a paging list of asset categories, 50 per page. The paged
 * query is rebuilt on every read, so the search supplier is called again each time. Non-empty
 * search text selects a search, a null or blank parent id selects the repository's initial
 * categories, and any other parent id selects that parent's children. The separator goes only to
 * the search and parent queries, and the loading-events observer goes only to the base class.
 */
package com.ixlebex.assets.datasources

import com.ixlebex.android.components.datasources.IntKeyDataSource
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource
import io.reactivex.Observer

private const val CATEGORIES_PAGE_SIZE = 50

internal class AssetCategoriesDataSource(
    private val foundationRepository: AssetCategoryRepository,
    private val parentCategoryId: String? = null,
    private val getSearchQuery: () -> String,
    private val graphSeparator: String,
    eventsObserver: Observer<IntKeyDataSource.LoadingEvents>
) : IntKeyDataSource<GGAssetCategoryModel>(eventsObserver) {

    override val currentPagedQuery: PagingQueryDataSource<GGAssetCategoryModel> get() {
        val searchQuery = getSearchQuery()
        // Only an empty string skips search; text made only of spaces still goes to the search
        // query.
        return if (searchQuery.isNotEmpty()) {
            foundationRepository.ggSearchAssetCategories(searchQuery, CATEGORIES_PAGE_SIZE, graphSeparator)
        } else if (parentCategoryId.isNullOrBlank()) {
            foundationRepository.ggInitialAssetCategories(CATEGORIES_PAGE_SIZE)
        } else {
            // The smart cast to non-null works here because the blank check above already ruled
            // out null.
            foundationRepository.ggAssetCategoriesForParent(parentCategoryId, CATEGORIES_PAGE_SIZE, graphSeparator)
        }
    }
}
