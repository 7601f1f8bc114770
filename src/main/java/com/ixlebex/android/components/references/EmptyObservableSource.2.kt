package com.ixlebex.android.components.references

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Ignores its input and completes at once without emitting. ObservableSource<Nothing> fits any
 * element type.
 */
object EmptyObservableSource : (Any) -> ObservableSource<Nothing> {
    override operator fun invoke(it: Any): ObservableSource<Nothing> {
        return Observable.empty()
    }
}
