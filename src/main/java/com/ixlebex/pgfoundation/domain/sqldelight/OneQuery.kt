package com.ixlebex.pgfoundation.domain.sqldelight

import app.cash.sqldelight.ExecutableQuery

class OneQuery<T : Any> internal constructor(val querySource: QuerySource<T>) {
    internal constructor(sqlDelightQuery: ExecutableQuery<T>) : this(sqlDelightQuery.asQuerySource())

    fun single(): T = querySource.executeAsOne()
    /**
     * Returns null when there is no row, where single() throws.
     */
    fun maybe(): T? = querySource.executeAsOneOrNull()
}
