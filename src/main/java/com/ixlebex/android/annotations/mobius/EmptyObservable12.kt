/*
 * Returns, regardless of the argument, an Observable that completes immediately and never emits
 * anything.
 */
package com.ixlebex.android.annotations.mobius

import io.reactivex.Observable
import io.reactivex.ObservableSource

object EmptyObservable12 : (Any) -> ObservableSource<*> {
    override fun invoke(it: Any): ObservableSource<*> {
        return Observable.empty<Any>()
    }
}
