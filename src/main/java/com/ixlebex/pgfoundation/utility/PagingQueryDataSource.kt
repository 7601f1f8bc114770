/*
 * Pages a SqlDelight list query in fixed-size pages and keeps every loaded page in memory, indexed
 * by page number. A cached row count bounds every lookup. loadAround and loadAroundAndGetNextIndex
 * fetch missing pages under one shared lock. get only reads pages that are already loaded, and
 * clear drops cached pages either wholly or around the last accessed page.
 */
package com.ixlebex.pgfoundation.utility

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * This DataSource is for paging SqlDelight queries.
 * We use a large page size and store the loaded pages of items
 * in memory.
 */
public class PagingQueryDataSource<T : Any>(
    public val pageSize: Int = DEFAULT_LIMIT,
    public val countQuery: OneQuery<Int>,
    private val listQuerySourceGetter: (QueryPage) -> QuerySource<T>
) {

    public var lastRowId: Int = 0
    /**
     * A value of -1 means the count is unknown. count runs countQuery on first read and then
     * reuses the result until clear(resetCount = true) sets -1 again.
     */
    public var backingCount: AtomicInteger = AtomicInteger(-1)
    public val count: Int get() {
        if (backingCount.value < 0) {
            backingCount.value = countQuery.single()
        }
        return backingCount.value
    }

    private val lastAccessedPage = AtomicInteger(-1)
    private val storage = mutableListOf<List<T>>()
    private val loadLock = ReentrantLock()
    private val mutex = Mutex()
    private val pageLoadedCallback: AtomicReference<((index: Int) -> Unit)?> = AtomicReference(null)


    /**
     * Turns a Long count query into Int and wraps each page's ExecutableQuery as a QuerySource.
     */
    public constructor(
        pageSize: Int = DEFAULT_LIMIT,
        countQuery: Query<Long>,
        queryProvider: (queryPage: QueryPage) -> ExecutableQuery<T>
    ) : this(
        pageSize,
        OneQuery(countQuery.asQuerySource().map { it.toInt() }),
        { page -> queryProvider(page).asQuerySource() }
    )

    public fun loadAround(index: Int): List<T> {
        // An empty source returns at once, with no lock, no query and no callback.
        if (count == 0) return emptyList()
        loadLock.lock()
        return try {
            // With pageSize 1000, index 2500 maps to page 2, which is queried with offset 2000 and
            // limit 1000.
            val page = index / pageSize
            val stored = storage.getOrElse(page) { emptyList() }
            // A page that loaded with no rows looks the same as an unloaded one, so it is queried
            // again. This return exits loadAround itself, which skips the callback below.
            if (stored.isNotEmpty()) {
                return stored
            }

            val query = QueryPage(
                page * pageSize,
                pageSize,
                lastRowId
            )
            val items = ListQuery<T>(listQuerySourceGetter.invoke(query)).list()
            // Pads storage with empty placeholders so the assignment fits. If the size is 1 and
            // the page is 2, two lists are added.
            if (page > storage.size - 1) {
                storage.addAll((0 until page + 1 - storage.size).map { emptyList<T>() })
            }
            lastAccessedPage.value = page
            storage[page] = items
            items
        } finally {
            loadLock.unlock()
        }.also { pageLoadedCallback.value?.invoke(index) }
    }

    public suspend fun loadAroundAndGetNextIndex(index: Int): Pair<List<T>, Int?> {
        // With no rows, or on a cached page, this returns the given index, not the next one.
        if (count == 0) return emptyList<T>() to index
        // Shares the lock with loadAround so both guard the same storage.
        loadLock.withLock {
            val page = index / pageSize
            val stored = storage.getOrElse(page) { emptyList() }
            if (stored.isNotEmpty()) {
                return stored to index
            }
            val query = QueryPage(
                    page * pageSize,
                    pageSize,
                    lastRowId
            )
            val items = ListQuery<T>(listQuerySourceGetter.invoke(query)).list()
            if (page > storage.size - 1) {
                storage.addAll((0 until page + 1 - storage.size).map { emptyList<T>() })
            }
            lastAccessedPage.value = page
            storage[page] = items

            // With pageSize 1000 and count 2500, index 1000 gives next index 2000. Index 2000
            // clamps to 2500, which is not below count, so the result is null.
            val topIndex = index.getTopIndex(pageSize, count)
            return items to topIndex.takeIf { count > it }
        }
    }

    private fun Int.getTopIndex(requestedLoadSize: Int, dataSize: Int): Int {
        val top = this + requestedLoadSize
        return if (top <= dataSize) top else dataSize
    }

    public fun clear(preserveLastAccessedPage: Boolean = false, resetCount: Boolean = false) {
        if (resetCount) backingCount.value = -1
        // If the last accessed page is 2 and there are 5 stored pages, pages 3 and 4 are removed,
        // pages 0 and 1 are emptied and page 2 is kept. If it is -1, everything is removed.
        if (preserveLastAccessedPage) {
            val accessedPage = lastAccessedPage.value
            while (storage.size > accessedPage + 1) {
               storage.removeLast()
            }
            for (i in 0 until minOf(accessedPage, storage.size)) {
               storage[i] = emptyList()
            }
        } else {
            storage.clear()
            lastAccessedPage.value = -1
        }
    }

    public operator fun get(index: Int): T? {
        // Throws IllegalArgumentException when index is at or past count, and may run countQuery
        // first.
        require(index < count) { "Index $index is outside the bounds of datasource: $count" }
        val page = index / pageSize
        // Recorded so that clear(preserveLastAccessedPage = true) keeps this page. get never
        // loads, so an unloaded page yields null.
        lastAccessedPage.value = page
        val indexInPage = index % pageSize
        return storage.getOrNull(page)?.getOrNull(indexInPage)
    }

    public fun setLoadCallback(pageLoaded: ((index: Int) -> Unit)?) {
        pageLoadedCallback.value = pageLoaded
    }

    public data class QueryPage(
        val offset: Int,
        val limit: Int,
        val lastRowId: Int
    )
}

private const val DEFAULT_LIMIT = 1000
