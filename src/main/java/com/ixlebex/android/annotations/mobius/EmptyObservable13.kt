/*
 * Accepts any value, ignores it, and gives back an Observable completing without a single
 * emission.
 */
package com.ixlebex.android.annotations.mobius

import io.reactivex.Observable
import io.reactivex.ObservableSource

object EmptyObservable13 : (Any) -> ObservableSource<*> {
    override fun invoke(it: Any): ObservableSource<*> {
        return Observable.empty<Any>()
    }
}
