/*
 * Bridges RxJava 1 Observables that may emit null into RxJava 2 Flowable or Observable streams,
 * which cannot carry null items, by passing each item through filterNullAndLog before the interop
 * conversion.
 */
package com.ixlebex.android.extensions

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Flowable

import rx.Observable

import timber.log.Timber

class PGRxJavaInterop {
    companion object {

        @JvmStatic
        fun <T : Any> toV2Flowable(source: Observable<T?>, tag: String): Flowable<T> =
            RxJavaInterop.toV2Flowable<T>(
                source
                    .filter { filterNullAndLog(it, tag) }
            )

        @JvmStatic
        fun <T : Any> toV2Observable(source: Observable<T?>, tag: String): io.reactivex.Observable<T> =
            RxJavaInterop.toV2Observable<T>(
                source
                    .filter { filterNullAndLog(it, tag) }
            )

        /**
         * Returns true to keep a non-null item; a null is logged at error level with the tag and
         * then dropped from the stream.
         */
        fun <T> filterNullAndLog(item: T?, tag: String): Boolean {
            if (item == null) Timber.e("WARNING, unexpected null from Rx1: $tag")
            return item != null
        }
    }
}
