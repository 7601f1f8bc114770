package com.ixlebex.pgfoundation.domain.sqldelight

import app.cash.sqldelight.Query

class ListQuery<T : Any> internal constructor(val querySource: QuerySource<T>) {
    /**
     * Lets callers pass a SQLDelight query directly by wrapping it in a SQLDelightQuerySource.
     */
    internal constructor(sqlDelightQuery: Query<T>) : this(sqlDelightQuery.asQuerySource())

    /**
     * Each call runs the source again; nothing is cached here.
     */
    fun list(): List<T> = querySource.executeAsList()
}
