/*
 * Maps a list of actions to an Observable emitting each one in list order and then completing,
 * with nothing emitted for empty lists.
 */
package com.ixlebex.android.annotations.mobius

import io.reactivex.Observable
import io.reactivex.ObservableSource

object ActionListToObservable5 : (List<AnnotationParentMobius.Action>) -> ObservableSource<out AnnotationParentMobius.Action> {
    override fun invoke(it: List<AnnotationParentMobius.Action>): ObservableSource<out AnnotationParentMobius.Action> {
        return Observable.fromIterable(it)
    }
}
