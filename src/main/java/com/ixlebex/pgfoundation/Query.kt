/*
 * Adapts OneQuery and ListQuery wrappers into RxJava 2 streams. asMaybe and asSingle run the query
 * once, and singleList runs it on the first emission only. The flowable and observable forms go
 * through the private asObservable, which walks the QuerySource tree down to SQLDelight queries
 * and re-emits the outer source whenever one of them reports a change. The caller then re-executes
 * the whole source each time. Work is subscribed on the given scheduler or, when none is passed,
 * on DEFAULT_QUERY_LISTENER_SCHEDULER.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.Query
import app.cash.sqldelight.rx2.asObservable
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlin.Unit

/**
 * Mutable global that is read when a stream is built, so reassigning it affects only streams
 * created afterwards.
 */
var DEFAULT_QUERY_LISTENER_SCHEDULER: Scheduler = Schedulers.io()

fun <T : Any> OneQuery<T>.asMaybe(subscribeOnScheduler: Scheduler? = null): Maybe<T> {
    // A null result from executeAsOneOrNull completes the Maybe empty instead of emitting.
    val query = Maybe.fromCallable<T> { this.querySource.executeAsOneOrNull() }.map { it }
    // Uses the caller's scheduler when one is given, otherwise the global default.
    return (if (subscribeOnScheduler == null) null else query.subscribeOn(subscribeOnScheduler))
        ?: query.subscribeOn(DEFAULT_QUERY_LISTENER_SCHEDULER)
}

fun <T : Any> OneQuery<T>.asSingle(subscribeOnScheduler: Scheduler? = null): Single<T> {
    // Whatever executeAsOne throws reaches subscribers as onError.
    val query = Single.fromCallable { this.querySource.executeAsOne() }
    return (if (subscribeOnScheduler == null) null else query.subscribeOn(subscribeOnScheduler))
        ?: query.subscribeOn(DEFAULT_QUERY_LISTENER_SCHEDULER)
}

/**
 * Runs executeAsOne on every change signal, and LATEST keeps only the newest result when the
 * consumer lags.
 */
fun <T : Any> OneQuery<T>.flowable(subscribeOnScheduler: Scheduler? = null): Flowable<T> =
    asObservable(this.querySource, subscribeOnScheduler).map { query -> query.executeAsOne() }.toFlowable(BackpressureStrategy.LATEST)

/**
 * Optional wraps the possibly null row, because RxJava 2 streams cannot carry null.
 */
fun <T : Any> OneQuery<T>.flowableOptional(subscribeOnScheduler: Scheduler? = null): Flowable<Optional<T>> =
    asObservable(this.querySource, subscribeOnScheduler).map { query -> Optional.of(query.executeAsOneOrNull()) }.toFlowable(BackpressureStrategy.LATEST)

fun <T : Any> ListQuery<T>.flowableList(subscribeOnScheduler: Scheduler? = null): Flowable<List<T>> =
    this.observableList(subscribeOnScheduler).toFlowable(BackpressureStrategy.LATEST)

fun <T : Any> ListQuery<T>.flowableChange(subscribeOnScheduler: Scheduler? = null): Flowable<Unit> =
    this.observableChange(subscribeOnScheduler).toFlowable(BackpressureStrategy.LATEST)

fun <T : Any> ListQuery<T>.observableList(subscribeOnScheduler: Scheduler? = null): Observable<List<T>> =
    asObservable(this.querySource, subscribeOnScheduler).map { query -> query.executeAsList() }

/**
 * Maps each change signal to Unit without executing the query.
 */
fun <T : Any> ListQuery<T>.observableChange(subscribeOnScheduler: Scheduler? = null): Observable<Unit> =
    asObservable(this.querySource, subscribeOnScheduler).map { }

/**
 * If the source completes before emitting, as with a non-Query SQLDelight source, singleOrError
 * signals an error.
 */
fun <T : Any> ListQuery<T>.singleList(subscribeOnScheduler: Scheduler? = null): Single<List<T>> =
    asObservable(this.querySource, subscribeOnScheduler)
        .map { query -> query.executeAsList() }
        .take(1)
        .singleOrError()

// Emits the source again whenever an underlying SQLDelight query reports a change.
private fun <T> asObservable(
    querySource: QuerySource<T>,
    subscriberScheduler: Scheduler? = null
): Observable<out QuerySource<T>> {
    val observable: Observable<out QuerySource<T>> = when (querySource) {
        is QuerySource.SQLDelightQuerySource -> {
            val query = querySource.query
            val queriesObservable =
                if (query is Query<*>) {
                    // SQLDelight's asObservable emits once on subscription and again after each
                    // change notification.
                    if (subscriberScheduler == null) query.asObservable()
                    else query.asObservable(subscriberScheduler)
                } else {
                    // A non-Query value yields no change signals, so the listening forms complete
                    // without emitting.
                    Observable.empty()
                }

            // Emits the source itself rather than the raw query, so callers execute through
            // QuerySource.
            queriesObservable.map { querySource }
        }
        is QuerySource.ResultListQuerySource -> {
            // A fixed result list emits once and completes.
            Observable.just(querySource)
        }
        is QuerySource.MappingQuerySource<*, T> -> {
            // Wrappers forward their inner source's signals but emit themselves, so their mapping
            // or transform is applied on execution.
            val originalSourceObservable =
                asObservable(querySource.originalSource, subscriberScheduler)
            originalSourceObservable.map { querySource }
        }
        is QuerySource.ListTransformQuerySource<*, T> -> {
            val originalSourceObservable =
                asObservable(querySource.originalSource, subscriberScheduler)
            originalSourceObservable.map { querySource }
        }

        is QuerySource.ListToOneQuerySource<*, T> -> {
            val originalSourceObservable =
                asObservable(querySource.originalSource, subscriberScheduler)
            originalSourceObservable.map { querySource }
        }

        is QuerySource.QueryProducerQuerySource -> {
            // The inner source is read lazily, at subscription time.
            Observable.fromCallable { querySource.querySource }
                .switchMap {
                    asObservable(it, subscriberScheduler).map {
                        querySource
                    }
                }
        }
    }
    // Applied at every recursion level, so nested sources get subscribeOn too.
    return (if (subscriberScheduler == null) null else observable.subscribeOn(subscriberScheduler))
        ?: observable.subscribeOn(DEFAULT_QUERY_LISTENER_SCHEDULER)
}
