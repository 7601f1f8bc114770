/*
 * Effect handler that keeps only CreatePhotos effects, creates photo models for them, adds them as
 * references through RelationshipPhotoReferencesAdder, and maps each result to an action with
 * onResult.
 */
package com.ixlebex.android.photos.references

import io.reactivex.Observable
import io.reactivex.ObservableSource
import javax.inject.Inject

class RelationshipPhotoReferencesCreationHandler @Inject constructor(
    private val photoModelCreation: PhotoModelCreation,
    private val relationshipLinkedAdder: RelationshipPhotoReferencesAdder
) : PhotoReferencesEffectsHandler {
    /**
     * ofType drops every other effect type, and the adder stage receives the output of photo model
     * creation, so the two compose steps keep this order.
     */
    override fun apply(upstream: Observable<PhotoReferencesCreationMobius.Effect>): ObservableSource<PhotoReferencesCreationMobius.Action> = upstream
        .ofType(PhotoReferencesCreationMobius.Effect.CreatePhotos::class.java)
        .compose(photoModelCreation.transformer())
        .compose(PhotoReferencesCreation.transformer(relationshipLinkedAdder))
        .map { onResult(it) }
}
