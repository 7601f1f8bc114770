/*
 * Adapts a subclass's getItems to androidx paging. The library Pager's factory builds a
 * PagingSource that calls getItems, and each source it builds is stored in currentPagingSource.
 * The resulting flow is cached in clientScope and held as a state flow that starts eagerly with
 * empty paging data. invalidate and loadInitial both act on currentPagingSource, so they have an
 * effect only once the library has built a source.
 */
package com.ixlebex.pgfoundation.paging

import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.ixlebex.pgfoundation.decompose_utils.flowWrapper.StateFlowWrapper
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Tag for the errors logged when a page load fails.
 */
private const val TAG = "AndroidPager"

/**
 * Subclasses implement the abstract [Pager.getItems] function, which fetches the data for the
 * current page and provides the key for fetching the next page.
 */
abstract class Pager<Key: Any, Type : Any>(
    private val clientScope: CoroutineScope,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val config: PagerConfig,
    private val initialKey: Key,
) : PagedList<Key, Type> {

    /**
     * Null until the library first builds a source, then replaced on each rebuild.
     */
    var currentPagingSource: PagingSource<Key, Type>? = null

    override fun invalidate() {
        // Invalidating makes the library build a new source, which the factory then records here.
        currentPagingSource?.invalidate()
    }

    override fun loadInitial() {
        clientScope.launch {
            // Issues a refresh load from initialKey with the configured initial size, and is
            // skipped when no source exists yet.
            currentPagingSource?.load(
                androidx.paging.PagingSource.LoadParams.Refresh(
                    initialKey,
                    config.initialLoadSize,
                    config.enablePlaceholders,
                )
            )
        }
    }

    /**
     * Paged data cached in [clientScope] and exposed as a state flow that starts empty.
     * Each new paging source created by the pager is remembered as [currentPagingSource].
     */
    override val items: StateFlowWrapper<PagingData<Type>> =
        StateFlowWrapper(
            androidx.paging.Pager(
                config.toPagingConfig()
            ) {
                PagingSource(
                    initialKey,
                    this@Pager::getItems
                ).also {
                    currentPagingSource = it
                }
            }.flow
                .cachedIn(clientScope)
                .stateIn(
                    clientScope,
                    SharingStarted.Eagerly,
                    PagingData.empty()
                )
        )

    /**
     * Loads pages through [getItems], starting at [initialKey] when no key is given.
     */
    class PagingSource<K: Any, V: Any>(
        private val initialKey: K,
        private val getItems: suspend (currentKey: K, pageSize: Int) -> PagerResult<K, V>
    ) : androidx.paging.PagingSource<K, V>() {

        override val keyReuseSupported: Boolean
            get() = true

        override val jumpingSupported: Boolean
            get() = true

        // Returning null makes every refresh load with a null key, so it restarts from initialKey.
        override fun getRefreshKey(state: PagingState<K, V>): K? =
            null

        override suspend fun load(params: LoadParams<K>): LoadResult<K, V> =
            try {
                val key = params.key ?: initialKey
                val response = getItems(key, params.loadSize)
                LoadResult.Page(
                    response.items,
                    prevKey = if (key == initialKey) {
                        // Pages loaded from initialKey have no previous key. Any other page
                        // reports its own key as previous, so a page loaded at key 20 gets prevKey
                        // 20.
                        null
                    } else {
                        key
                    },
                    nextKey = if (response.items.isNotEmpty()) {
                        // An empty page ends appending, and the nextKey lambda is only invoked for
                        // non-empty pages.
                        response.nextKey()
                    } else {
                        null
                    }
                )
            } catch (exception: CancellationException) {
                // Cancellation is rethrown so that it is not turned into an error result.
                throw exception
            } catch (exception: Exception) {
                // Other failures are logged and returned as an error result.
                Logging.error(TAG, "exception while loading on pagingSource", exception)
                LoadResult.Error(exception)
            }
    }
}
