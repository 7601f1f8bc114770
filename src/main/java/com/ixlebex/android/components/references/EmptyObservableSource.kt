/*
 * Maps any input to an Observable that completes at once without emitting, so no action is
 * produced.
 */
package com.ixlebex.android.components.references

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object EmptyObservableSource : (Any) -> ObservableSource<ReferencesMobius.Action> {
    override fun invoke(it: Any): ObservableSource<ReferencesMobius.Action> = Observable.empty()
}
