/*
 * Turns CreatePhotos effects into photo-creation actions for project gallery imports. Each
 * effect's activity result is converted into photo models on the background scheduler. Each
 * success is stored as a legacy Photo with its tags, and analytics are sent for the whole batch.
 * One action then reports either the failures or the successes. Effects of other types are
 * dropped.
 */
package com.ixlebex.android.photos.references

import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.photos.ImageRequestHandler
import com.ixlebex.android.photos.PhotoModelDefaults
import com.ixlebex.android.photos.getSuccesses
import com.ixlebex.android.photos.hasFailures
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius.Action
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius.Effect
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.android.photos.toLegacyPhoto
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Holds the side-effecting business logic of fulfilling [Effect]s.
 */
class ProjectPhotoReferencesEffectsHandler @Inject constructor(
    private val projectUid: ProjectUid,
    private val photoRepository: PhotoRepository,
    private val tagsRepository: TagsRepository,
    private val imageRequestHandler: ImageRequestHandler,
    private val preferences: Preferences,
    @IoScheduler private val bgScheduler: Scheduler,
    private val analytics: ProjectAnalyticsFacade,
    private val projectMode: ProjectMode
) : PhotoReferencesEffectsHandler {

    /**
     * flatMap subscribes to each CreatePhotos effect's callable on bgScheduler, so several imports
     * can overlap and their actions may arrive out of order. Nothing catches exceptions from the
     * callable, so a throw from a repository ends the whole stream with an error.
     */
    override fun apply(upstream: Observable<Effect>): ObservableSource<Action> = upstream.ofType(Effect.CreatePhotos::class.java)
        // Process the CreatePhotos effect
        .flatMap { effect -> Observable.fromCallable {
            // These defaults apply to every photo in this result: the injected project, its mode
            // and the gallery referencer type.
            val photoModelDefaults = PhotoModelDefaults(
                projectUid = projectUid,
                projectMode = projectMode,
                referencerType = PhotoReferencerType.GALLERY
            )
            val photoCreationResult = imageRequestHandler.resultToPhotos(effect.requestCode, effect.resultCode, effect.intent, photoModelDefaults)
            // Only successes are stored. Both PhotoModel kinds are converted to a legacy Photo
            // tied to this project before they are created.
            photoCreationResult.getSuccesses().forEach { success ->
                val photoModel: Photo = when (val photo = success.photo) {
                    is PhotoModel.PG -> photo.toLegacyPhoto(projectUid)
                    is PhotoModel.GG -> photo.toLegacyPhoto(projectUid)
                }
                photoRepository.create(photoModel, PhotoReferencerType.GALLERY)
                // Tags are written after the photo exists and are keyed by the legacy model's uid.
                tagsRepository.updateTags(photoModel.uid, success.tags)
            }
            // Analytics cover the whole result, failures included. The image origin comes from the
            // effect's request code.
            sendPhotoCreateAnalytics(
                analytics = analytics,
                imageSource = NavigationSource.GALLERY,
                imageOrigin = effect.requestCode.requestCodeToImageOrigin(),
                photoCreationResults = photoCreationResult
            )
            // A single failure yields FailedCreatingPhotos with the full result, even though the
            // successes were already stored above.
            if (photoCreationResult.hasFailures())
                Action.FailedCreatingPhotos(photoCreationResult)
            else
                Action.FinishedCreatingPhotos(photoCreationResult.getSuccesses())
        }.subscribeOn(bgScheduler) }
}
