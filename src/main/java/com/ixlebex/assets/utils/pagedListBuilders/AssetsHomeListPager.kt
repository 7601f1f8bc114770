/*
 * Pages assets from AssetRepository for a Compose list, 50 per page starting at key 0, and reports
 * why the list is empty. searchAssets and reloadAssetsList change the filter or scroll position,
 * then call invalidate, which clears emptyState and restarts paging. getItems resolves the filter,
 * rebuilds the query on key 0 and loads a page. On the first page it also sets the empty reason
 * and marks the initial load as done. rememberLazyListState restores the last saved scroll
 * position and keeps it updated as the list scrolls.
 */
package com.ixlebex.assets.utils.pagedListBuilders

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.paging.compose.collectAsLazyPagingItems
import com.ixlebex.android.components.assets.models.AssetsEmptyReason
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetFiltersRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.paging.EmptyPager
import com.ixlebex.pgfoundation.paging.PagerConfig
import com.ixlebex.pgfoundation.paging.PagerResult
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "AssetsHomeListPager"

private const val initialIndex = 0

class AssetsHomeListPager(
    private val scope: CoroutineScope,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val assetRepository: AssetRepository,
    private val assetsRepository: AssetsRepository,
    private val filtersRepository: AssetFiltersRepository,
    private val customAttributesHelper: CustomAttributesHelper,
    private val projectFlags: ProjectFlags,
    private val loadSavedFilters: Boolean = true,
    private val predefinedFilterModel: FilterWithSearchModel? = null,
) : EmptyPager<Int, GGAssetListModel, AssetsEmptyReason>(
    clientScope = scope,
    backgroundDispatcher = backgroundDispatcher,
    config = PagerConfig(50),
    initialKey = 0
), AssetsHomeListPagerInterface {
    private var filter: FilterWithSearchModel? = null
    private lateinit var pagedQuery: PagingQueryDataSource<GGAssetListModel>
    /**
     * Last known first visible index and offset. It is written by the debounced collector, reset
     * by reloadAssetsList and read whenever a new LazyListState is built.
     */
    internal var scrollState = ScrollState(0, 0)
    /**
     * Set to false when searchAssets starts a new search and to true once page 0 has loaded.
     * reloadAssetsList leaves it unchanged.
     */
    private var didInitialLoadFinish = MutableStateFlow(false)
    /**
     * Null means no empty reason is known. It holds a reason only after page 0 comes back empty.
     */
    override val emptyState = MutableStateFlow<AssetsEmptyReason?>(null)

    override fun searchAssets(searchQuery: FilterWithSearchModel?) {
        filter = searchQuery
        didInitialLoadFinish.value = false
        invalidate()
    }

    @Composable
    override fun rememberLazyListState(): LazyListState {
        val loadState = items
            .collectAsLazyPagingItems()
            .loadState.refresh
        // Keyed on the refresh load state, so a new state seeded from scrollState is created
        // whenever refresh changes, such as after an invalidate.
        val lazyListState = rememberSaveable(loadState, saver = LazyListState.Saver) {
            LazyListState(
                firstVisibleItemIndex = scrollState.index,
                firstVisibleItemScrollOffset = scrollState.scrollOffset
            )
        }

        LaunchedEffect(lazyListState) {
            snapshotFlow {
                lazyListState.firstVisibleItemIndex to lazyListState.firstVisibleItemScrollOffset
            }.debounce(250).collectLatest {
                scrollState = ScrollState(it.first, it.second)
            }
        }

        return lazyListState
    }

    val isFirstPageLoaded get() = didInitialLoadFinish.value
    val pageLoadedState: StateFlow<Boolean> get() = didInitialLoadFinish

    fun reloadAssetsList(dismissPreviousScrollPosition: Boolean) {
        if (dismissPreviousScrollPosition) {
            scrollState = ScrollState(0, 0)
        }
        invalidate()
    }

    override fun invalidate() {
        // Cleared asynchronously on the background dispatcher, so this emit may run after
        // super.invalidate has started.
        scope.launch(backgroundDispatcher) {
            emptyState.emit(null)
        }
        super.invalidate()
    }

    private fun makeQuery(pageSize: Int) = assetRepository.ggAssetListSearchAndFilterWithOpenIssues(
        filter?.query,
        filter?.filter ?: AssetFilterModel(),
        pageSize = pageSize
    )

    override suspend fun getItems(currentKey: Int, pageSize: Int): PagerResult<Int, GGAssetListModel> {
        return withContext(backgroundDispatcher) {
            // A predefined filter wins over saved filters, and neither replaces a filter already
            // set by searchAssets. If nothing is saved, filter stays null and the next call tries
            // again.
            if (predefinedFilterModel != null && filter == null) {
                filter = predefinedFilterModel
            } else if (loadSavedFilters && filter == null) {
                filter = loadSavedFilters()
            }

            // Key 0 starts a fresh pass: the old query is cleared and a new one is built with the
            // current filter. Later keys reuse that query.
            if (currentKey == 0) {
                if (::pagedQuery.isInitialized) {
                    pagedQuery.clear()
                }
                pagedQuery = makeQuery(pageSize)
            }
            // Captured before loading, so the empty check judges the filter that this page
            // actually used.
            val appliedFilter = filter
            try {
                val (data, nextKey) = pagedQuery.loadAroundAndGetNextIndex(currentKey)

                if (currentKey == 0) {
                    checkIfEmpty(data, appliedFilter)
                    didInitialLoadFinish.value = true
                }

                PagerResult(data, currentKey) { nextKey }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logging.error("AssetsHomeListPager",e)
                // Any other failure is logged and yields an empty page with no next key. On key 0
                // this leaves didInitialLoadFinish false and emptyState null.
                PagerResult(emptyList(), currentKey) { null }
            }
        }
    }

    private suspend fun checkIfEmpty(items: List<GGAssetListModel>, appliedFilter: FilterWithSearchModel?) {
        if (items.isNotEmpty()) return

        val emptyReason = when {
            // Checked in order. A set-up project with an active filter gives
            // NoAssetsMatchingSearch, a set-up project without one gives NoAssetsInProject, and
            // anything else gives ProjectIsNotSetup.
            assetsRepository.isProjectSetup() && appliedFilter != null && appliedFilter.isApplyingFilter() ->  AssetsEmptyReason.NoAssetsMatchingSearch
            assetsRepository.isProjectSetup() -> AssetsEmptyReason.NoAssetsInProject
            else -> AssetsEmptyReason.ProjectIsNotSetup
        }

        // Emitted on Dispatchers.Main, whereas invalidate clears the value on the background
        // dispatcher.
        withContext(Dispatchers.Main) {
            emptyState.emit(emptyReason)
        }
    }

    /**
     * Null when no filter is saved. Otherwise it rebuilds the search text and filter model from
     * the stored filter using customAttributesHelper.
     */
    private fun loadSavedFilters() = filtersRepository
        .getAssetsFilter()
        ?.let {
            FilterWithSearchModel(it.searchQuery, it.toFilterModel(customAttributesHelper))
        }
}
