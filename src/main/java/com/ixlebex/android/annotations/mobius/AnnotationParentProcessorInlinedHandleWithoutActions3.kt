package com.ixlebex.android.annotations.mobius

import io.reactivex.Observable
import io.reactivex.ObservableSource

// Handles an effect without emitting any action.
object AnnotationParentProcessorInlinedHandleWithoutActions3 : (Any) -> ObservableSource<Any> {
    /**
     * Ignores its input; the returned source completes immediately without emitting.
     */
    override fun invoke(it: Any): ObservableSource<Any> {
        return Observable.empty()
    }
}
