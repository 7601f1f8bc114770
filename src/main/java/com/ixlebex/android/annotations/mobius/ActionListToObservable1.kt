/*
 * Turns a list of actions into an Observable that emits each action in list order and then
 * completes; an empty list completes at once.
 */
package com.ixlebex.android.annotations.mobius

import io.reactivex.Observable
import io.reactivex.ObservableSource

object ActionListToObservable1 : (List<AnnotationParentMobius.Action>) -> ObservableSource<out AnnotationParentMobius.Action> {
    override fun invoke(it: List<AnnotationParentMobius.Action>): ObservableSource<out AnnotationParentMobius.Action> {
        return Observable.fromIterable(it)
    }
}
