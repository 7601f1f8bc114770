package com.ixlebex.pgfoundation.domain.sqldelight

import app.cash.sqldelight.ExecutableQuery

/**
 * T may be nullable (OneQuery<X?>) for queries whose single value can be NULL; the SQLDelight
 * query itself always has a non-null row type (T & Any).
 */
class OneQuery<T> internal constructor(val querySource: QuerySource<T>) {
    // The SQLDelightQuerySource stays as it is (listeners look for it); QuerySource<T & Any> is a
    // QuerySource<T> at run time, QuerySource being invariant only at compile time.
    @Suppress("UNCHECKED_CAST")
    internal constructor(query: ExecutableQuery<T & Any>) : this(query.asQuerySource() as QuerySource<T>)

    fun single(): T = querySource.executeAsOne()
    /**
     * Returns null when there is no row, where single() throws.
     */
    fun maybe(): T? = querySource.executeAsOneOrNull()
}
