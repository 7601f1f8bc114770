/*
 * Turns a FetchReferences effect into SetPhotos actions, or into a lone NoOp when there is nothing
 * to query photos for.
 */
package com.ixlebex.android.components.references

import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.asObservable

internal class FetchPhotosEffectMapper(private val processor: ReferencesProcessor) :
    (ReferencesMobius.Effect.FetchReferences) -> ObservableSource<out ReferencesMobius.Action> {

    override fun invoke(effect: ReferencesMobius.Effect.FetchReferences)
        : ObservableSource<out ReferencesMobius.Action> {

        // When photoReferencer is null, the result is one NoOp action and then completion.
        return effect.photoReferencer?.let {
            // The Unconfined dispatcher starts collecting the flow on the subscribing thread
            // without dispatching first.
            processor.photoReferencesRepository
                .photos(it)
                .asObservable(Dispatchers.Unconfined)
                .map(SetPhotosMapper)
        } ?: Observable.just(ReferencesMobius.Action.NoOp)
    }
}
