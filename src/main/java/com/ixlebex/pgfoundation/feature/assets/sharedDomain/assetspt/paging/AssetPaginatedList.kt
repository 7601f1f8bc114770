/*
 * Pages asset sheet view models for one sheet, loading each page on the background dispatcher
 * through the repository, filtered by an optional search query. searchAssets stores the query and
 * invalidates the pager. getItems reads that query for each load. For the first page it also
 * notifies the listener on the main dispatcher and reports why the list is empty when nothing came
 * back.
 */
package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.paging

import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetSheetViewModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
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

private const val TAG = "AssetPaginatedList"

private const val initialIndex = 0

class AssetPaginatedList(
    scope: CoroutineScope,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val assetRepository: AssetRepository,
    private val listener: PaginatedListListener,
    private val sheetUid: String
) : Pager<Int, GGAssetSheetViewModel>(scope, backgroundDispatcher, PagerConfig(100), initialIndex) {

    private var searchQuery: String? = null

    /**
     * The field is set before invalidate() so any load started afterwards already sees the new
     * query.
     */
    fun searchAssets(searchQuery: String?) {
        this.searchQuery = searchQuery
        invalidate()
    }

    override suspend fun getItems(currentKey: Int, pageSize: Int): PagerResult<Int, GGAssetSheetViewModel> {
        return withContext(backgroundDispatcher) {
            // Copies the field so the repository call and the empty-state check in this load use
            // one query even if searchAssets runs mid-load.
            val searchQuery = searchQuery
            try {
                val source = assetRepository.searchAssetsWithAnnotations(searchQuery, sheetUid)
                val (items, nextIndex) = source.loadAroundAndGetNextIndex(currentKey)
                // Only the first page reports load completion and the empty state
                if (currentKey == initialIndex) {
                    // This runs as a child of the withContext block, so getItems returns its page
                    // only after these main-dispatcher callbacks finish.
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

    private fun checkIfEmpty(items: List<GGAssetSheetViewModel>, searchQuery: String?) {
        // Example: no items, the project has assets and the query is "pump" gives NoSearchResults;
        // a null or empty query, or a project without assets, gives NoContentAvailable.
        if (items.isEmpty()) {
            listener.onEmptyData(
                if (assetRepository.projectHasAssets().single() && !searchQuery.isNullOrEmpty()) {
                    EmptyStateReason.NoSearchResults
                } else {
                    EmptyStateReason.NoContentAvailable
                }
            )
        }
    }
}
