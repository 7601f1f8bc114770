package com.ixlebex.pgfoundation.domain.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.coroutines.asFlow
import com.ixlebex.pgfoundation.util_internal.throttleLatest
import com.ixlebex.pgfoundation.util_internal.toNonNullList
import com.ixlebex.pgfoundation.utility.Optional
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Convert the QuerySource to a Flow<QuerySource> that produces a QuerySource
 * upon every change (including initial value, if skipInitial = false)
 *
 * @param context a [CoroutineContext] for the returned flow
 * @param skipInitial it true, skip outputting the initial state
 * @param throttleMillis events will be throttled - only the most recent result
 *     will be published within a specified period of this amount of time
 */
private fun <T> QuerySource<T>.asFlow(
    context: CoroutineContext? = null,
    skipInitial: Boolean,
    throttleMillis: Long
): Flow<QuerySource<T>> {
    val flow: Flow<QuerySource<T>> = when (this) {
        is QuerySource.SQLDelightQuerySource<*> -> {

            val sqlQuery = this.query

            // A wrapped query that is not a SQLDelight Query yields a flow that completes without
            // emitting, so flow(), flowList() and flowOptional() then produce nothing.
            if (sqlQuery is Query<*>) {

                // Drop comes before throttling, so skipInitial removes exactly the emission toFlow
                // makes on subscription and does not count it in a throttle window. The source
                // itself is emitted, not rows; the query runs later, in the caller's map.
                sqlQuery.asFlow()
                    .drop(if (skipInitial) 1 else 0)
                    .throttleLatest(throttleMillis)
                    .map { this@asFlow }
            } else {
                emptyFlow()
            }
        }
        is QuerySource.ResultListQuerySource -> flowOf(this)
        is QuerySource.MappingQuerySource<*, T> -> {
            // This re-emits the wrapper, not originalSource, so executing the emitted value
            // applies this source's mapping on every change. Any? is used because the inner
            // element type differs from T.
            originalSource.asFlow(
                skipInitial = skipInitial,
                throttleMillis = throttleMillis
            ).map { this@asFlow }
        }
        is QuerySource.ListTransformQuerySource<*, T> -> {

            originalSource.asFlow(
                skipInitial = skipInitial,
                throttleMillis = throttleMillis
            ).map { this@asFlow }
        }
        is QuerySource.ListToOneQuerySource<*, T> -> {
            originalSource.asFlow(
                skipInitial = skipInitial,
                throttleMillis = throttleMillis
            ).map { this@asFlow }
        }
        is QuerySource.QueryProducerQuerySource -> querySource.asFlow(
            skipInitial = skipInitial,
            throttleMillis = throttleMillis
        ).map { this@asFlow }
    }

    // Only the outermost call can pass a context, because the nested calls above use the null
    // default, so flowOn applies once to the whole chain.
    return context?.let { flow.flowOn(context) } ?: flow
}

/**
 * Registers [listener] on the underlying SQLDelight query, if there is one.
 */
@InternalQueryApi
fun <T> QuerySource<T>.addListener(listener: Query.Listener) {

    // Wrappers forward to their inner source until a SQLDelight Query is reached. A
    // ResultListQuerySource has nothing that changes, so registering on it is a no-op.
    when (this) {

        is QuerySource.SQLDelightQuerySource<*> -> {
            val localQuery = query
            if (localQuery is Query<*>) {
                localQuery.addListener(listener)
            }
        }
        is QuerySource.ResultListQuerySource -> Unit
        is QuerySource.MappingQuerySource<*, T> -> originalSource.addListener(listener)
        is QuerySource.ListTransformQuerySource<*, T> -> originalSource.addListener(listener)
        is QuerySource.ListToOneQuerySource<*, T> -> originalSource.addListener(listener)
        is QuerySource.QueryProducerQuerySource -> querySource.addListener(listener)
    }
}

/**
 *  Exposes an observable representation of the given Query
 *
 *  @param skipInitial if true, skip initial execution of the query, defaults to false
 *  @param throttleMillis events will be throttled - only the most recent result will be
 *  published within a specified period of this amount of time, defaults to 0L
 *
 */
fun <T> OneQuery<T>.flow(
    skipInitial: Boolean = false,
    throttleMillis: Long = 0L
): Flow<T> {

    // The query runs again on every emission, in the collector's context, after any throttling.
    return this.querySource
        .asFlow<T>(
            skipInitial = skipInitial,
            throttleMillis = throttleMillis
        ).map { it.executeAsOne() }
}

/**
 *  Exposes an observable representation of the given Query
 *
 *  @param skipInitial if true, skip inital execution of the query, defaults to false
 *  @param throttleMillis events will be throttled - only the most recent result will be
 *  published within a specified period of this amount of time, defaults to 0L
 *
 */
fun <T : Any> ListQuery<T>.flowList(
    skipInitial: Boolean = false,
    throttleMillis: Long = 0L
): Flow<List<T>> {

    return this.querySource
        .asFlow<T>(
            skipInitial = skipInitial,
            throttleMillis = throttleMillis
        )

        .map { it.executeAsList() }
}

/**
 *  Exposes an observable representation of the given Query
 *
 *  @param skipInitial if true, skip inital execution of the query, defaults to false
 *  @param throttleMillis events will be throttled - only the most recent result will be
 *  published within a specified period of this amount of time, defaults to 0L
 *
 */
fun <T : Any> OneQuery<T>.flowOptional(
    skipInitial: Boolean = false,
    throttleMillis: Long = 0L
): Flow<Optional<T>> {

    // executeAsOneOrNull lets a missing row reach the collector as an Optional instead of going
    // through executeAsOne.
    return this.querySource
        .asFlow<T>(
            skipInitial = skipInitial,
            throttleMillis = throttleMillis
        ).map { Optional.of(it.executeAsOneOrNull()) }
}

/**
 * Removes [listener] from the underlying SQLDelight query, if there is one.
 */
@InternalQueryApi
fun <T> QuerySource<T>.removeListener(listener: Query.Listener) {
    // This mirrors addListener branch for branch, so the same listener must be passed to reach the
    // same underlying Query.
    when (this) {
        is QuerySource.SQLDelightQuerySource<*> -> {
            val localQuery = query
            if (localQuery is Query<*>) {
                localQuery.removeListener(listener)
            }
        }
        is QuerySource.ResultListQuerySource -> Unit
        is QuerySource.MappingQuerySource<*, T> -> originalSource.removeListener(listener)
        is QuerySource.ListTransformQuerySource<*, T> -> originalSource.removeListener(listener)
        is QuerySource.ListToOneQuerySource<*, T> -> originalSource.removeListener(listener)
        is QuerySource.QueryProducerQuerySource -> querySource.removeListener(listener)
    }
}

/**
 * Add an observer for changes to a ListQuery
 *
 * @param updateClosure A closure to call whenever the return value of this
 *     ListQuery changes
 *
 * @return a QueryObservation object for observing changes
 */
fun ListQuery<*>.addQueryObserver(
    updateClosure: () -> Unit
)
        : QueryObservation {
    return QueryObservationImpl(
        this.querySource, updateClosure
    )
}

/**
 * Add an observer for changes to a OneQuery
 *
 * @param updateClosure A closure to call whenever the return value of this
 *     OneQuery changes
 *
 * @return a QueryObservation object for observing changes
 */
fun OneQuery<*>.addQueryObserver(
    updateClosure: () -> Unit
)
        : QueryObservation {
    return QueryObservationImpl(
        this.querySource, updateClosure
    )
}

/**
 * A utility function for converting a QuerySource that returns a list of nullable values
 * to a ListQuery of the non-null versions.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any, S : Optional<T>> QuerySource<S>.toNonOptionalListQuery(): ListQuery<T> {
    // The transformer runs on each execution of the original source, so later changes to it are
    // reflected.
    return ListQuery(
        QuerySource.ListTransformQuerySource(
            originalSource = this,
            transformer = { it.toNonNullList() }
        )
    )
}


/**
 * A utility function for converting a QuerySource that returns a list of nullable values
 * to a OneQuery of the non-null versions.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any, S : Optional<T>> QuerySource<S>.toNonOptionalOneQuery(): OneQuery<T> {
    // The OneQuery reads its single result from the transformed list, not from the raw rows of the
    // original source.
    return OneQuery(
        QuerySource.ListTransformQuerySource(
            originalSource = this,
            transformer = { it.toNonNullList() }
        )
    )
}

/**
 * A utility function for converting a SQLDelight Query that returns a list of nullable values
 * to a OneQuery of the non-null versions.
 */
fun <T : Any, S : Optional<T>> Query<S>.toNonOptionalOneQuery(): OneQuery<T> {
    return this.asQuerySource().toNonOptionalOneQuery()
}

/**
 * A utility function for converting a SQLDelight Query that returns a list of nullable values
 * to a ListQuery of the non-null versions.
 */
fun <T : Any, S : Optional<T>> Query<S>.toNonOptionalListQuery(): ListQuery<T> {
    return this.asQuerySource().toNonOptionalListQuery()

}

fun <T : Any> Query<T>.asOneQuery(): OneQuery<T> = OneQuery(this)
fun <T : Any> Query<T>.asListQuery(): ListQuery<T> = ListQuery(this)
