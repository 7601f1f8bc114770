package com.ixlebex.android.photos.references

import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius.Action
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius.Effect
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Holds the side-effecting business logic of fulfilling [Effect]s.
 */
class PhotoStampPhotoReferencesEffectsHandler @Inject constructor(
    private val photoModelCreation: PhotoModelCreation,
    private val annotationLinkedAdder: AnnotationLinkedPhotoReferencesRepository,
    @IoScheduler private val bgScheduler: Scheduler
) : PhotoReferencesEffectsHandler {

    /**
     * observeOn comes first so filtering, photo model creation and reference linking all run on
     * bgScheduler rather than on the thread emitting effects.
     */
    override fun apply(upstream: Observable<Effect>): ObservableSource<Action> = upstream
        .observeOn(bgScheduler)
        // Only handle the CreatePhotos effect; other effects are filtered out.
        .ofType(Effect.CreatePhotos::class.java)
        // Process the CreatePhotos effect
        .compose(photoModelCreation.transformer())
        .compose(PhotoReferencesCreation.transformer(annotationLinkedAdder))
        .map(onResult)
}
