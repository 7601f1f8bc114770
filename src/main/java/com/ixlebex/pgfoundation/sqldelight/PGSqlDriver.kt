package com.ixlebex.pgfoundation.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

import co.touchlab.stately.concurrency.AtomicBoolean

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/** Wrapper around actual SQLDelight SqlDriver to add in extra features like
 * calling onFirstUse on the first query execution. This also makes write transactions locking.
 */
class PGSqlDriver(
    private val wrappedSqlDriver: SqlDriver,
    private val onFirstUse: (SqlDriver) -> Unit
) : SqlDriver {

    private val onFirstUseRan = AtomicBoolean(false)
    private val onFirstUseRanLock = ReentrantLock()
    //used by write queries within write transaction
    private val writeLock = ReentrantLock()
    private val closed = AtomicBoolean(false)

    /**
     * The lock makes concurrent first callers wait until onFirstUse has finished. The
     * compare-and-set alone would let a second caller proceed during setup.
     */
    private fun runOnFirstUseIfNeeded() {
        onFirstUseRanLock.withLock {
            if (onFirstUseRan.compareAndSet(expected = false, new = true)) {

                // Run onFirstUse on setup while holding the write lock
                writeLock.withLock {
                    // onFirstUse receives this wrapper. Its own calls see the flag already set,
                    // and the reentrant writeLock lets its writes proceed.
                    onFirstUse.invoke(this)
                }
            }
        }
    }

    override fun close() {
        //make sure to not close if txn or query is queued to be run
        writeLock.withLock {
            // writeLock is held here, so close waits for any running write or open transaction to
            // end first.
            closed.value = true
            wrappedSqlDriver.close()
        }
    }

    override fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?
    ): QueryResult<Long> {
        runOnFirstUseIfNeeded()

        //lock while running write, must check after acquiring lock
        writeLock.withLock {
            // Checked only after acquiring the lock, because close may have run while this call
            // waited.
            if (closed.value) {
                throw ClosedDriverException("Attempt to write with closed driver")
            } else {
                return wrappedSqlDriver.execute(identifier, sql, parameters, binders)
            }
        }
    }

    override fun addListener(vararg queryKeys: String, listener: Query.Listener) {
        wrappedSqlDriver.addListener(*queryKeys, listener = listener)
    }

    /*
    Queries are locking on writes (since within a write transaction they will call this
    execute, while db writes aren't serialized) but no locking on read queries
     */
    override fun <R> executeQuery(
        identifier: Int?,
        sql: String,
        mapper: (SqlCursor) -> QueryResult<R>,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?
    ): QueryResult<R> {
        // Reads take no lock, so they can run alongside writes and each other.
        runOnFirstUseIfNeeded()

        // no locking
        if (closed.value) {
            throw ClosedDriverException("Attempt query with closed driver")
        } else {
            return wrappedSqlDriver.executeQuery(identifier, sql, mapper, parameters, binders)
        }
    }

    override fun notifyListeners(vararg queryKeys: String) {
        wrappedSqlDriver.notifyListeners(*queryKeys)
    }

    override fun removeListener(vararg queryKeys: String, listener: Query.Listener) {
        wrappedSqlDriver.removeListener(*queryKeys, listener = listener)
    }

    override fun newTransaction(): QueryResult<Transacter.Transaction> {
        if (closed.value) {
            throw ClosedDriverException("Attempt to create transaction with closed driver")
        }

        runOnFirstUseIfNeeded()

        // write lock is held until the transaction commits or rolls back
        writeLock.lock()
        // The lock is taken before the wrapped transaction starts and stays held across calls. It
        // is released only by the commit or rollback callback below.
        val localTransaction = try {
            if (closed.value) {
                throw ClosedDriverException("Attempt to create transaction with closed driver")
            }
            wrappedSqlDriver.newTransaction()
        } catch (e: Throwable) {
            writeLock.unlock()
            throw e
        }

        localTransaction.value.afterCommit {
            writeLock.unlock()
        }
        localTransaction.value.afterRollback {
            writeLock.unlock()
        }
        return localTransaction
    }

    override fun currentTransaction(): Transacter.Transaction? {
        return wrappedSqlDriver.currentTransaction()
    }

}
