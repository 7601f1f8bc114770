package com.ixlebex.android.photos.references

import io.reactivex.Observable
import io.reactivex.ObservableSource
import javax.inject.Inject

/**
 * Implements [PhotoReferencesEffectsHandler] (Mobius) using the passed in photo model creation
 * class to turn [PhotoReferencesCreationMobius.Effect.CreatePhotos] effects into result actions.
 */
class AcsRfiInMemoryPhotoReferencesHandler @Inject constructor(private val photoModelCreation: PhotoModelCreation) :
    PhotoReferencesEffectsHandler {

    override fun apply(
        upstream: Observable<PhotoReferencesCreationMobius.Effect>
    ): ObservableSource<PhotoReferencesCreationMobius.Action> {
        // Only CreatePhotos effects pass through and any other effect type is dropped; the photos
        // are created in memory only (nothing written to the database) before being mapped to
        // actions.
        return upstream
            .ofType(PhotoReferencesCreationMobius.Effect.CreatePhotos::class.java)
            .compose(photoModelCreation.transformer(inMemory = true))
            .map(onResult)
    }
}
