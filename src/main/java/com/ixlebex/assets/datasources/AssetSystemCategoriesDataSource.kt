/*
 * Picks the repository query behind a paging list of asset system categories, 50 per page. Each
 * read of the paged query calls the search supplier again. Non-empty search text selects a search,
 * a null or blank parent id selects the initial categories, and any other parent id selects that
 * parent's children. The separator is passed only to the search and parent queries.
 */
package com.ixlebex.assets.datasources

import com.ixlebex.android.components.datasources.IntKeyDataSource
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetSystemCategoryModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource
import io.reactivex.Observer

private const val CATEGORIES_PAGE_SIZE = 50

internal class AssetSystemCategoriesDataSource(
    private val foundationRepository: AssetSystemCategoryRepository,
    private val parentCategoryId: String? = null,
    private val getSearchQuery: () -> String,
    private val graphSeparator: String,
    eventsObserver: Observer<IntKeyDataSource.LoadingEvents>
) : IntKeyDataSource<AssetSystemCategoryModel>(eventsObserver) {

    override val currentPagedQuery: PagingQueryDataSource<AssetSystemCategoryModel> get() {
        val searchQuery = getSearchQuery()
        // Whitespace-only text counts as non-empty and is sent to the search query.
        return if (searchQuery.isNotEmpty()) {
            foundationRepository.searchCategories(searchQuery, CATEGORIES_PAGE_SIZE, graphSeparator)
        } else if (parentCategoryId.isNullOrBlank()) {
            foundationRepository.initialCategories(CATEGORIES_PAGE_SIZE)
        } else {
            // The null check inside isNullOrBlank lets the compiler treat the parent id as
            // non-null here.
            foundationRepository.categoriesForParent(parentCategoryId, CATEGORIES_PAGE_SIZE, graphSeparator)
        }
    }
}
