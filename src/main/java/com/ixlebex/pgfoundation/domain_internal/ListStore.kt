/*
 * Keeps an in-memory copy of a list query's rows, loaded synchronously on first use and then
 * refreshed by a coroutine. The coroutine collects query updates on the main dispatcher, while
 * ioDispatcher runs the query upstream. Each update replaces the whole list under lock. dispose
 * cancels the coroutine and resets the list to empty, and a later get starts listening again.
 */
package com.ixlebex.pgfoundation.domain_internal

import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.interfaces.Store
import com.ixlebex.pgfoundation.domain.interfaces.StoreDisposable
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.flowList
import com.ixlebex.pgfoundation.domain.warn

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

open class ListStore<T : Any>(
    private val query: ListQuery<T>,
    private val ioDispatcher: CoroutineDispatcher,
    private val throttleMillis: Long = 0,
) : Store<List<T>>, StoreDisposable {

    private var job: Job? = null
    private val lock = ReentrantLock()
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * This list is never null: it is empty before the first load and after dispose.
     */
    private var items = emptyList<T>()

    private var _job: Job?
        get() = lock.withLock { job }
        set(value) {
            lock.withLock {
                job = value
            }
        }

    private fun setItems(value: List<T>) {
        lock.withLock {
            items = value
        }
    }

    override fun dispose() {
        _job?.cancel()
        _job = null

        setItems(emptyList())
    }

    override fun startListening() {
        // Holding the lock across the check and the launch stops two callers from both seeing a
        // null job and starting two collectors.
        lock.withLock<Unit> {
        if (_job != null) {
            Logging.warn("ListStore", "Attempting to start listening when we are already listening")
        } else {
            // The synchronous read populates the list before the flow emits.
            setItems(query.list())
            _job = scope.launch {
            // With skipInitial set to false, the current rows also arrive as the first emission,
            // and throttleMillis defaults to 0.
            query.flowList(skipInitial = false, throttleMillis = throttleMillis)
                .flowOn(ioDispatcher).collect{
                    setItems(it)
                }

            }
        }
        }
    }

    override fun get(): List<T> {
        // startListening repeats this check under lock, so a second caller that gets past it only
        // logs a warning.
        if (_job == null) {
            startListening()
        }

        return lock.withLock { items }
    }
}
