/*
 * Emits every action of the given list, in list order, through an Observable that completes
 * afterwards; an empty list completes immediately.
 */
package com.ixlebex.android.annotations.mobius

import io.reactivex.Observable
import io.reactivex.ObservableSource

object ActionListToObservable4 : (List<AnnotationParentMobius.Action>) -> ObservableSource<out AnnotationParentMobius.Action> {
    override fun invoke(it: List<AnnotationParentMobius.Action>): ObservableSource<out AnnotationParentMobius.Action> {
        return Observable.fromIterable(it)
    }
}
