/*
 * Wraps a query source and reads all of its rows back as a list.
 */
package com.ixlebex.pgfoundation.domain.sqldelight

import app.cash.sqldelight.Query

class ListQuery<T : Any> internal constructor(val querySource: QuerySource<T>) {
    internal constructor(query: Query<T>) : this(query.asQuerySource())

    fun list(): List<T> = querySource.executeAsList()
}
