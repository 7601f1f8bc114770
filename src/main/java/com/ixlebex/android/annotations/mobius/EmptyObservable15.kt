/*
 * Regardless of what is passed, returns an Observable that signals completion straight away,
 * emitting nothing.
 */
package com.ixlebex.android.annotations.mobius

import io.reactivex.Observable
import io.reactivex.ObservableSource

object EmptyObservable15 : (Any) -> ObservableSource<*> {
    override fun invoke(it: Any): ObservableSource<*> {
        return Observable.empty<Any>()
    }
}
