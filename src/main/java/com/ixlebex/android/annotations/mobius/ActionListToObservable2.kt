/*
 * Wraps an action list as an Observable emitting every element in list order before completing, so
 * an empty list just completes.
 */
package com.ixlebex.android.annotations.mobius

import io.reactivex.Observable
import io.reactivex.ObservableSource

object ActionListToObservable2 : (List<AnnotationParentMobius.Action>) -> ObservableSource<out AnnotationParentMobius.Action> {
    override fun invoke(it: List<AnnotationParentMobius.Action>): ObservableSource<out AnnotationParentMobius.Action> {
        return Observable.fromIterable(it)
    }
}
