/*
 * Adapts a PagingQueryDataSource to a page-keyed Paging source that uses integer start indexes as
 * keys and loads only forward. Each load registers a callback on the query and then asks it to
 * load around the key. When the query reports that key, the callback collects the rows up to a
 * capped top index and hands them on with the next key. EmptyContent is sent when the count is
 * zero at load time, and ContentAvailable is sent with each delivered page.
 */
package com.ixlebex.android.components.datasources

import androidx.paging.PageKeyedDataSource

import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

import io.reactivex.Observer

/**
 * Pages results from [currentPagedQuery].
 * The actual queries are made right before the callback of its super class
 * runs to page results.
 */
abstract class IntKeyDataSource<Value : Any>(
  private val eventsObserver: Observer<LoadingEvents>
) : PageKeyedDataSource<Int, Value>() {
  abstract val currentPagedQuery: PagingQueryDataSource<Value>

  override fun loadInitial(
    params: LoadInitialParams<Int>,
    callback: LoadInitialCallback<Int, Value>
  ) {
    // The first page starts at index 0 and has no previous key.
    loadNext(0, params.requestedLoadSize) { result, nextKey ->
      callback.onResult(result, null, nextKey)
    }
  }

  override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Value>) {
    // Pages are only loaded forward
  }

  override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Value>) {
    loadNext(params.key, params.requestedLoadSize) { result, nextKey ->
      callback.onResult(result, nextKey)
    }
  }

  private inline fun loadNext(
    key: Int,
    requestedLoadSize: Int,
    crossinline callback: (List<Value>, Int?) -> Unit
  ) {
    // The query is read once, so the callback and the count checks all use the same instance.
    val pagedQuery: PagingQueryDataSource<Value> = currentPagedQuery
    val topIndex = getTopIndex(key, requestedLoadSize, pagedQuery.count)

    // Only a report for this page's key delivers a page. Reports for other indexes are ignored.
    pagedQuery.setLoadCallback { index: Int ->
      if (index == key) {
        val results = (key until topIndex)
            .mapNotNull {
              // Rows that come back null are dropped, so a page can hold fewer rows than
              // requested.
              pagedQuery.get(it)
            }

        // With 40 rows and topIndex 30, the next key is 30. With 25 rows and topIndex 25, there is
        // none.
        val nextKey = if (pagedQuery.count > topIndex) {
          topIndex
        } else {
          // Means there is no next key
          null
        }

        eventsObserver.onNext(
          LoadingEvents.ContentAvailable
        )
        callback(results, nextKey)
      }
    }

    if (pagedQuery.count == 0) {
      eventsObserver.onNext(
        LoadingEvents.EmptyContent
      )
    }

    pagedQuery.loadAround(key)
  }

  /**
   * Caps key plus size at the data size. For example, key 20 and size 10 with 25 rows gives 25.
   */
  private fun getTopIndex(key: Int, requestedLoadSize: Int, dataSize: Int) =
      (key + requestedLoadSize).let { topIndex ->
        if (topIndex <= dataSize) topIndex
        else dataSize
      }

  sealed class LoadingEvents {
    data object ContentAvailable : LoadingEvents()
    data object EmptyContent : LoadingEvents()
  }
}
