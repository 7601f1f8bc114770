package com.ixlebex.assets.datasources

import androidx.paging.PageKeyedDataSource
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource
import io.reactivex.subjects.Subject
import timber.log.Timber

/**
 * As the user scrolls down in a paginated list, we load the next page of the results.
 * loadInitial(): To load the very first page.
 * loadBefore(): Triggered by the list layout. In this case, it will never be triggered.
 * loadAfter(): To load the next page
 *
 * A page size must be provided and it signifies the number of items that will be loaded. We will
 * use the same page size for all requests.
 */
class AssetsDataSource(
    private val foundationRepository: AssetRepository,
    val loadingListener: Subject<Boolean>, // Loading listener to trigger showing progress indicator
    private val queryDataSourceProvider: () -> @JvmSuppressWildcards PagingQueryDataSource<GGAssetListModel>,
) : PageKeyedDataSource<Int, GGAssetListModel>() {

    /**
     * The first key is always 0, and the previous key passed on is null, so the paging library
     * never calls loadBefore.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, GGAssetListModel>
    ) {
        val initialKey = 0
        val dataSize = params.requestedLoadSize
        val queryDataSource = queryDataSourceProvider()
        // The end index is capped by the count before loading. For example, a requested size of 20
        // with 12 rows gives topIndex 12.
        val topIndex = getTopIndex(initialKey, dataSize, queryDataSource.count)

        // The load callback may fire for other keys. Only the load of key 0 delivers this page.
        queryDataSource.setLoadCallback { key ->
            if (key == initialKey) {
                // Rows that read as null are dropped, so the page can hold fewer than topIndex
                // items.
                val newList = (initialKey until topIndex).mapNotNull { queryDataSource[it] }
                val count = queryDataSource.count
                // The count is read again after loading. A null next key ends paging.
                val nextPage = if (count > topIndex) topIndex else null

                // An empty page records row id 0.
                val lastRowId = newList
                    .lastOrNull()
                    ?.rowId
                    ?: 0
                queryDataSource.lastRowId = lastRowId
                callback.onResult(newList, null, nextPage)
            }
        }
        queryDataSource.loadAround(initialKey)
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, GGAssetListModel>
    ) {
    }

    /**
     * The progress indicator is cleared only when the load callback delivers a page. Exceptions
     * thrown before that are only logged.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, GGAssetListModel>) {
        try {
            loadingListener.onNext(true)
            val nextKey = params.key
            val dataSize = params.requestedLoadSize
            loadNext(nextKey, dataSize) { newList, nextPage ->
                loadingListener.onNext(false)
                callback.onResult(newList, nextPage)
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    /**
     * This follows the same steps as loadInitial, but starts from key. For example, key 40, size
     * 20 and count 50 give rows 40 to 49 and no next page.
     */
    private fun loadNext(
        key: Int,
        dataSize: Int,
        callback: (newList: List<GGAssetListModel>, nextPage: Int?) -> Unit
    ) {
        val queryDataSource = queryDataSourceProvider()
        val topIndex = getTopIndex(key, dataSize, queryDataSource.count)
        queryDataSource.setLoadCallback { newKey ->
            if (newKey == key) {
                val newList = (key until topIndex).mapNotNull { queryDataSource[it] }
                val count = queryDataSource.count
                val nextPage = if (count > topIndex) topIndex else null
                val lastRowId = newList
                    .lastOrNull()
                    ?.rowId
                    ?: 0
                queryDataSource.lastRowId = lastRowId
                callback(newList, nextPage)
            }
        }
        queryDataSource.loadAround(key)
    }

    /**
     * Returns key plus loadSize, capped at dataSize. For example, key 20, loadSize 20 and dataSize
     * 30 give 30.
     */
    private fun getTopIndex(key: Int, loadSize: Int, dataSize: Int): Int {
        return if (key + loadSize <= dataSize) {
            key + loadSize
        } else {
            dataSize
        }
    }
}
