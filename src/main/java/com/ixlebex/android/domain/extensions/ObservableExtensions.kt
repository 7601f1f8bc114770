package com.ixlebex.android.domain.extensions

import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Convenience function to add .distinctUntilChanged(), .replay() and .autoConnect() calls to an observable pipeline,
 * registering the connection with the given disposables
 */
fun <T> Observable<T>.toDistinctAndCached(disposables: CompositeDisposable, replayCount: Int = 1, autoConnectCount: Int = 1): Observable<T> =
        distinctUntilChanged()
                .replay(replayCount)
                .autoConnect(autoConnectCount) { disposables.add(it) }


/**
 * Adds the distinctUntilChanged, replay and autoConnect calls plus observeOn to the given scheduler
 */
fun <T> Observable<T>.toDistinctAndCachedOnScheduler(disposables: CompositeDisposable,
                                                     replayCount: Int = 1,
                                                     autoConnectCount: Int = 1,
                                                     scheduler: Scheduler): Observable<T> =
        distinctUntilChanged()
                .observeOn(scheduler)
                .toDistinctAndCached(disposables, replayCount, autoConnectCount)


/**
 * changesFrom single property of Observable
 */
fun <T, R> Observable<T>.changesFrom(mapper: (T) -> R): Observable<R> =
        map(mapper)
                .distinctUntilChanged()

/**
 * changesFrom 2 properties of Observable, returns as a Pair
 */
fun <T, R1, R2> Observable<T>.changesFrom(prop1: (T) -> R1, prop2: (T) -> R2) =
        map { prop1(it) to prop2(it) }
                .distinctUntilChanged()

/**
 * changesFrom 3 properties of Observable, returns as a Triple
 */
fun <T, R1, R2, R3> Observable<T>.changesFrom(prop1: (T) -> R1, prop2: (T) -> R2, prop3: (T) -> R3) =
        map { Triple(prop1(it), prop2(it), prop3(it)) }
                .distinctUntilChanged()

/**
 * Turns a Single<Optional<T>> into a Maybe<T> by filtering for nonempty and extracting contained item.
 */
fun <T : Any> Single<Optional<T>>.optionalToMaybe(): Maybe<T> =
        this
                .filter { it is Optional.Some }
                .map { (it as Optional.Some).item }
