/*
 * Unwraps streams of Optional values by keeping present items, optionally mapping them. The
 * helpers-Optional variants drop every empty item, while the pgfoundation variants can instead
 * substitute a default when one is supplied.
 */
package com.ixlebex.android.domain.extensions

import com.ixlebex.android.domain.helpers.Optional
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

/**
 * Delegates to mapPresent with an identity mapper.
 */
fun <T> Observable<out Optional<T>>.filterPresent(): Observable<T> = mapPresent { it }

fun <T, R> Observable<out Optional<T>>.mapPresent(mapper: (T) -> R): Observable<R> {
    return filter { it.isPresent }.map { mapper.invoke(it.get()) }
}

fun <T : Any> Observable<out com.ixlebex.pgfoundation.utility.Optional<T>>.filterPresentPgf(defaultIfNotPresent: T? = null): Observable<T>
        = this.mapPresentPgf(defaultIfNotPresent) { it }

/**
 * Maps present items with [mapper]; absent items are dropped when [defaultIfNotPresent] is null,
 * otherwise they are replaced by it.
 */
fun <T : Any, R> Observable<out com.ixlebex.pgfoundation.utility.Optional<T>>.mapPresentPgf(defaultIfNotPresent: R? = null, mapper: (T) -> R): Observable<R>
        = when (defaultIfNotPresent) {
                // With no default, ofType passes only Some items, so None items are dropped from
                // the stream.
                null -> this
                        .ofType<com.ixlebex.pgfoundation.utility.Optional.Some<T>>()
                        .map { mapper(it.item) }
                else -> this
                        .map {
                            // With a default, each input item yields exactly one output: either
                            // the mapped value or the default.
                            when (it) {
                                is com.ixlebex.pgfoundation.utility.Optional.Some -> mapper(it.item)
                                is com.ixlebex.pgfoundation.utility.Optional.None -> defaultIfNotPresent
                            }
                        }
            }
