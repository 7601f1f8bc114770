/*
 * Caches the latest result of a single-row query and serves it through get. The first get, or a
 * call to startListening, reads the row synchronously. It then launches a coroutine on the main
 * dispatcher that keeps the cached row current, running the query upstream on ioDispatcher.
 * dispose cancels that coroutine and clears the row.
 */
package com.ixlebex.pgfoundation.domain_internal

import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.interfaces.Store
import com.ixlebex.pgfoundation.domain.interfaces.StoreDisposable
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.flowOptional
import com.ixlebex.pgfoundation.domain.warn

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal open class ItemStore<T: Any>(
    private val query: OneQuery<T>,
    private val ioDispatcher: CoroutineDispatcher,
    private val throttleMillis: Long = 0
) : Store<T?>, StoreDisposable {

    private var job: Job? = null
    private val lock = ReentrantLock()
    private var item: T? = null
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * All access to the listening job goes through this lock; a non-null job means a collector is
     * active.
     */
    private var _job: Job?
        get() = lock.withLock { job }
        set(value) {
            lock.withLock {
                job = value
            }
        }

    private fun setItem(value: T?) {
        lock.withLock {
            item = value
        }
    }

    override fun dispose() {
        _job?.cancel()
        _job = null
        setItem(null)
    }

    override fun startListening() {
        if (_job != null) {
            Logging.warn("ItemStore", "Attempting to start listening when we are already listening")
        } else {
            // The synchronous read gives get current data before the flow's first emission
            // arrives.
            setItem(query.maybe())
            _job = scope.launch {
                query.flowOptional(skipInitial = false, throttleMillis = throttleMillis)
                    .flowOn(ioDispatcher).collect {
                        // An absent row is cached as null, which is the same value get sees after
                        // dispose.
                        setItem(it.toNullable())
                    }
            }
        }

    }

    override fun get(): T? {
        lock.withLock {
            // The lock is reentrant, so startListening can take it again here. Because dispose
            // resets _job to null, the next get restarts listening.
            if (_job == null) {
                startListening()
            }

            return item
        }
    }
}
