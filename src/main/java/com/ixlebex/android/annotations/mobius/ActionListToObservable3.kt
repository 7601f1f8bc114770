/*
 * Converts a list of actions into an Observable that emits each entry in the list's order, then
 * completes; empty lists emit nothing.
 */
package com.ixlebex.android.annotations.mobius

import io.reactivex.Observable
import io.reactivex.ObservableSource

object ActionListToObservable3 : (List<AnnotationParentMobius.Action>) -> ObservableSource<out AnnotationParentMobius.Action> {
    override fun invoke(it: List<AnnotationParentMobius.Action>): ObservableSource<out AnnotationParentMobius.Action> {
        return Observable.fromIterable(it)
    }
}
