package com.ixlebex.android.features.issues.detail

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Observable

/**
 * Converts an RxJava 1 observable into its RxJava 2 counterpart.
 */
internal object ToV2ObservableMapper : (rx.Observable<Boolean>) ->
    Observable<Boolean> {
    /**
     * Adapts a Boolean stream from RxJava 1 for chains built on RxJava 2 types.
     */
    override fun invoke(o: rx.Observable<Boolean>): Observable<Boolean> = RxJavaInterop.toV2Observable(o)
}
