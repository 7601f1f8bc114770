/*
 * Turns any input into an empty Observable: no items are emitted, only an immediate completion.
 */
package com.ixlebex.android.annotations.mobius

import io.reactivex.Observable
import io.reactivex.ObservableSource

object EmptyObservable14 : (Any) -> ObservableSource<*> {
    override fun invoke(it: Any): ObservableSource<*> {
        return Observable.empty<Any>()
    }
}
