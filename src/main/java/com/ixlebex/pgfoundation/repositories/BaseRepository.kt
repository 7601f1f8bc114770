/*
 * Base for repositories that write through one transacter, adding batched and transactional save
 * helpers around the subclass's upsert.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.sqldelight.SQLITE_MAX_VARIABLE_NUMBER

abstract class BaseRepository<T> : Repository, Upsertable<T> {

    override abstract val transacter: Transacter

    abstract override fun upsert(item: T)

    // Splits the list so each query stays within SQLite's bound-variable limit.
    open fun <ListType> chunkedTransaction(list: Collection<ListType>, query: (List<ListType>) -> Unit) {
        transacter.transaction {
            list.chunked(SQLITE_MAX_VARIABLE_NUMBER).forEach { query(it) }
        }
    }

    /**
     * All upserts share one transaction, so an exception partway rolls back the whole batch.
     */
    open fun saveFromServer(items: Iterable<T>) =
        transacter.transaction { items.forEach { upsert(it) }}

    fun saveFromServer(items: Iterable<T>, isInTransaction: Boolean) {
        // When the caller already holds a transaction, upserts run directly instead of opening
        // another.
        if (isInTransaction) items.forEach { upsert(it) }
        else saveFromServer(items)
    }
}
