package com.ixlebex.android.dmodel.dao

import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable

/**
 * Each outer emission of a live stream is one run of the query, its rows in the inner Flowable.
 * These collect each run: into a list, into its first row (if any), or a count into "more than
 * zero". Both call forms are used: flowOfLists(stream) and stream.flowOfLists().
 */
fun <T> flowOfLists(stream: Flowable<Flowable<T>>): Flowable<List<T>> =
        stream.flatMapSingle { it.toList() }

@JvmName("flowOfListsOf")
fun <T> Flowable<Flowable<T>>.flowOfLists(): Flowable<List<T>> = flowOfLists(this)

/**
 * A run with no rows gives None rather than no emission.
 */
fun <T : Any> flowOfOptionalOne(stream: Flowable<Flowable<T>>): Flowable<Optional<T>> =
        stream.flatMapSingle { rows ->
            rows.firstElement()
                    .map<Optional<T>> { Optional.Some(it) }
                    .toSingle(Optional.None)
        }

@JvmName("flowOfOptionalOneOf")
fun <T : Any> Flowable<Flowable<T>>.flowOfOptionalOne(): Flowable<Optional<T>> = flowOfOptionalOne(this)

fun flowIsGreaterThanZero(counts: Flowable<Long>): Flowable<Boolean> = counts.map { it > 0 }
