/*
 * Models a readable query result as a sealed tree of sources. Leaf sources run a SQLDelight query
 * or hand back a fixed list, and wrapper sources map, transform, defer or collapse the rows of
 * another source. Each read uses one of three calls (list, one, one-or-null), which wrappers pass
 * down to their source before reshaping the result.
 */
package com.ixlebex.pgfoundation.domain.sqldelight

import app.cash.sqldelight.ExecutableQuery
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.thread

sealed class QuerySource<out T> {
    abstract fun executeAsList(): List<T>
    abstract fun executeAsOne(): T
    abstract fun executeAsOneOrNull(): T?

    fun <U> map(mapper: (T) -> U): QuerySource<U> = MappingQuerySource(this, mapper)

    /**
     * Applies mapper row by row; a null from executeAsOneOrNull stays null and never reaches
     * mapper.
     */
    class MappingQuerySource<S, T>(
        val originalSource: QuerySource<S>,
        private val mapper: (S) -> T
    ) : QuerySource<T>() {

        override fun executeAsList(): List<T> = originalSource.executeAsList().map { mapper(it) }

        override fun executeAsOne(): T = mapper(originalSource.executeAsOne())

        override fun executeAsOneOrNull(): T? = originalSource.executeAsOneOrNull()?.let { mapper(it) }

    }

    class SQLDelightQuerySource<T : Any>(val query: ExecutableQuery<T>) : QuerySource<T>() {

        override fun executeAsList(): List<T> {
            // Logs only when thread is set and reports the main thread; the query runs either way.
            if (thread?.isMainThread == true) {
                Logging.log(LogLevel.INFO, "QUERY", "DB access on main thread! Querying list: $query")
            }

            return query.executeAsList()
        }

        override fun executeAsOne(): T {
            if (thread?.isMainThread == true) {
                Logging.log(LogLevel.INFO, "QUERY", "DB access on main thread! Querying single: $query")
            }

            return query.executeAsOne()
        }

        override fun executeAsOneOrNull(): T? {
            if (thread?.isMainThread == true) {
                Logging.log(LogLevel.INFO, "QUERY", "DB access on main thread! Querying maybe: $query")
            }

            return query.executeAsOneOrNull()
        }

    }

    /**
     * On an empty list, executeAsOne throws NoSuchElementException and executeAsOneOrNull returns
     * null.
     */
    class ResultListQuerySource<T>(private val resultList: List<T>) : QuerySource<T>() {

        override fun executeAsList(): List<T> = resultList
        override fun executeAsOne(): T = resultList.first()
        override fun executeAsOneOrNull(): T? = resultList.firstOrNull()

    }

    class QueryProducerQuerySource<T>(private val queryProducer: () -> QuerySource<T>) : QuerySource<T>() {

        /**
         * Built on the first read and reused afterwards, so queryProducer runs at most once per
         * instance.
         */
        val querySource: QuerySource<T> by lazy { queryProducer() }

        override fun executeAsList(): List<T> = querySource.executeAsList()

        override fun executeAsOne(): T = querySource.executeAsOne()

        override fun executeAsOneOrNull(): T? = querySource.executeAsOneOrNull()

    }

    class ListTransformQuerySource<S, T>(
        val originalSource: QuerySource<S>,
        private val transformer: (List<S>) -> List<T>
    ) : QuerySource<T>() {

        override fun executeAsList(): List<T> = transformer(originalSource.executeAsList())

        /**
         * A single row goes through transformer as a one-element list; if transformer returns an
         * empty list, first() throws.
         */
        override fun executeAsOne(): T = transformer(listOf(originalSource.executeAsOne())).first()

        override fun executeAsOneOrNull(): T? = originalSource.executeAsOneOrNull()
            ?.let { transformer(listOf(it)).firstOrNull() }

    }

    class ListToOneQuerySource<S, T>(
        val originalSource: QuerySource<S>,
        private val transformer: (List<S>) -> T
    ) : QuerySource<T>() {
        /**
         * Wraps the one collapsed value, so this list holds a single element even when the source
         * has no rows.
         */
        override fun executeAsList(): List<T> = listOf(executeAsOne())
        override fun executeAsOne(): T = transformer(originalSource.executeAsList())
        /**
         * An empty source gives null without calling transformer, while executeAsOne passes the
         * empty list on to it.
         */
        override fun executeAsOneOrNull(): T? = originalSource.executeAsList()
            .takeIf { it.isNotEmpty() }
            ?.let { transformer(it) }

    }
}
