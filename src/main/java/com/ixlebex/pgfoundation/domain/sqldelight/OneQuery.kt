package com.ixlebex.pgfoundation.domain.sqldelight

import app.cash.sqldelight.ExecutableQuery

/**
 * T may be nullable (OneQuery<X?>) for queries whose single value can be NULL; the SQLDelight
 * query itself always has a non-null row type (T & Any). Covariant, so a OneQuery<X> is a
 * OneQuery<X?>.
 */
class OneQuery<out T> internal constructor(val querySource: QuerySource<T>) {
    // QuerySource is covariant, so the SQLDelight source of T & Any is a QuerySource<T>.
    internal constructor(query: ExecutableQuery<T & Any>) : this(query.asQuerySource())

    fun single(): T = querySource.executeAsOne()
    /**
     * Returns null when there is no row, where single() throws.
     */
    fun maybe(): T? = querySource.executeAsOneOrNull()
}
