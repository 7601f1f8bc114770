/*
 * Discards whatever it receives and yields an Observable that completes at once without emitting.
 */
package com.ixlebex.android.annotations.mobius

import io.reactivex.Observable
import io.reactivex.ObservableSource

object EmptyObservable10 : (Any) -> ObservableSource<*> {
    override fun invoke(it: Any): ObservableSource<*> {
        return Observable.empty<Any>()
    }
}
