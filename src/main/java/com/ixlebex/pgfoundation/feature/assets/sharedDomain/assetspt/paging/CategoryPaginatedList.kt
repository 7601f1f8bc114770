/*
 * Pages extended asset categories on the background dispatcher. Without a search query it lists
 * the children of one parent category; with a query set it uses the repository's search results
 * instead. searchCategories stores the query and invalidates the pager. Each getItems call reads
 * the query once and loads its page. On the first page it also notifies the listener on the main
 * dispatcher and picks an empty-state reason if the page is empty.
 */
package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.paging

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryExtendedModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils.EmptyStateReason
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils.PaginatedListListener
import com.ixlebex.pgfoundation.paging.Pager
import com.ixlebex.pgfoundation.paging.PagerConfig
import com.ixlebex.pgfoundation.paging.PagerResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

private const val TAG = "CategoryPaginatedList"

private const val initialIndex = 0

class CategoryPaginatedList(
    scope: CoroutineScope,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val parentCategoryUid: AssetCategoryUid?,
    private val categoryRepository: AssetCategoryRepository,
    private val listener: PaginatedListListener
) : Pager<Int, GGAssetCategoryExtendedModel>(scope, backgroundDispatcher, PagerConfig(50), initialIndex) {

    /**
     * Null selects the parent-category listing; any non-null value, even an empty string, selects
     * the search path.
     */
    private var searchQuery: String? = null

    /**
     * The query is stored before invalidate() so a load started afterwards reads the new value.
     */
    fun searchCategories(searchQuery: String?) {
        this.searchQuery = searchQuery
        invalidate()
    }

    override suspend fun getItems(currentKey: Int, pageSize: Int): PagerResult<Int, GGAssetCategoryExtendedModel> {
        return withContext(backgroundDispatcher) {
            // A local copy keeps the source choice and the empty-state check on the same query if
            // searchCategories is called during this load.
            val searchQuery = searchQuery
            try {
                val source = if (searchQuery != null) {
                    categoryRepository.searchExtendedCategories(searchQuery, ">")
                } else {
                    categoryRepository.getExtendedCategoriesByParent(parentCategoryUid)
                }

                val (items, nextIndex) = source.loadAroundAndGetNextIndex(currentKey)
                // Only the first page reports load completion and the empty state
                if (currentKey == initialIndex) {
                    // This is a child of withContext, so the first page is returned only after the
                    // listener callbacks on the main dispatcher complete.
                    async(Dispatchers.Main) {
                        listener.onInitialDataLoaded()
                        checkIfEmpty(items, searchQuery)
                    }
                }
                PagerResult(items, currentKey) { nextIndex }
            } catch (exception: CancellationException) {
                Logging.error(TAG, exception)
                PagerResult(emptyList(), currentKey) { null }
            }
        }
    }

    private fun checkIfEmpty(items: List<GGAssetCategoryExtendedModel>, searchQuery: String?) {
        if (items.isEmpty()) {
            // Example: a query of "" is non-null, so the search path runs, yet an empty result
            // reports NoContentAvailable. NoSearchResults needs a non-empty query and a project
            // for which isProjectSetup is true.
            listener.onEmptyData(
                if (categoryRepository.isProjectSetup() && !searchQuery.isNullOrEmpty()) {
                    EmptyStateReason.NoSearchResults
                } else {
                    EmptyStateReason.NoContentAvailable
                }
            )
        }
    }
}
