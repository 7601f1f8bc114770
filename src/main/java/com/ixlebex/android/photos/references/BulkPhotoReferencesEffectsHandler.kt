/*
 * Turns a CreatePhotos effect into photos for several projects at once, then emits one bulk
 * action. The project uids come from a string array extra on the effect's intent. For each
 * project, the same picker result is turned into photos using that project's own component, saved
 * with their tags, and reported to analytics. The results from all projects are then pooled. The
 * work runs on bgScheduler, and a failure in any project turns the whole batch into a failed
 * action.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.di.environment.ProjectComponentProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.photos.PhotoCreationResult
import com.ixlebex.android.photos.PhotoModelDefaults
import com.ixlebex.android.photos.getSuccesses
import com.ixlebex.android.photos.hasFailures
import com.ixlebex.android.photos.toLegacyPhoto
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import com.evrinex.analyticslib.NavigationSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.ofType

class BulkPhotoReferencesEffectsHandler(
        private val projectComponentProvider: ProjectComponentProvider,
        private val preferences: Preferences,
        @IoScheduler private val bgScheduler: Scheduler
) : PhotoReferencesEffectsHandler {


    /**
     * Effects other than CreatePhotos are dropped. Because flatMap is used, several CreatePhotos
     * effects can run at the same time, and their actions are emitted in the order they finish.
     */
    override fun apply(upstream: Observable<PhotoReferencesCreationMobius.Effect>): ObservableSource<PhotoReferencesCreationMobius.Action> =
            upstream.ofType<PhotoReferencesCreationMobius.Effect.CreatePhotos>()
                    .flatMap { addEvent ->
                        Observable.fromCallable {
                            val results = mutableListOf<PhotoCreationResult>()
                            // This configures the new uploads, we go through the projectUids in
                            // the intent and create a result for each project
                            val projectUids = addEvent.intent?.getStringArrayExtra(INTENT_EXTRA_PROJECT_UIDS) ?: return@fromCallable PhotoReferencesCreationMobius.Action.FinishedCreatingPhotos(emptyList())
                            projectUids.forEach { projectUid ->
                                // We get the project components
                                val component = projectComponentProvider.getProjectComponent(projectUid)
                                // Defaults are rebuilt for each project so that every photo
                                // carries its own project's uid and mode, with the referencer
                                // always set to GALLERY.
                                val photoModelDefaults = PhotoModelDefaults(ProjectUid(projectUid),
                                        component.projectMode,
                                        referencerType = PhotoReferencerType.GALLERY)
                                val imageRequestHandler = component.imageRequestHandler
                                val tagsRepository = component.tagsRepository
                                // The same requestCode, resultCode and intent are parsed again for
                                // every project. For example, picking 2 images with 3 project uids
                                // produces 6 results, each built by that project's own handler.
                                val result = imageRequestHandler.resultToPhotos(addEvent.requestCode, addEvent.resultCode, addEvent.intent, photoModelDefaults)
                                val photoRepository = component.photoRepository()
                                val projectAnalyticsFacade = component.analytics
                                // Go through successful results and create photos
                                getSuccesses(result).forEach { photoCreationSuccess ->
                                    val domainModel = photoCreationSuccess.photo
                                    // The legacy Photo is built against the uid of the project
                                    // being processed, not the one that was picked first.
                                    val photo: Photo = when (domainModel) {
                                        is PhotoModel.PG -> domainModel.toLegacyPhoto(ProjectUid(projectUid))
                                        is PhotoModel.GG -> domainModel.toLegacyPhoto(ProjectUid(projectUid))
                                    }

                                    // Each photo is created in the repository first, and its tags
                                    // are then written under that same photo.uid.
                                    photoRepository.create(photo, PhotoReferencerType.GALLERY)
                                    tagsRepository.updateTags(photo.uid, photoCreationSuccess.tags)
                                }
                                // Do the analytics
                                sendPhotoCreateAnalytics(projectAnalyticsFacade, NavigationSource.GALLERY, addEvent.requestCode.requestCodeToImageOrigin(), result)

                                // Results from all projects, both failures and successes, build up
                                // here in project order, one project after another.
                                results.addAll(result)
                            }
                            // If any of the results have a failure we send a failure for bulk
                            if (hasFailures(results)) {
                                // The failed action carries every result, including the successes,
                                // which have already been saved. For example, if project A
                                // succeeds and project B fails, both sets of results are sent and
                                // A's photos stay created.
                                PhotoReferencesCreationMobius.Action.FailedCreatingPhotos(results)
                            } else {
                                // We just pass all the new photos on the bus
                                PhotoReferencesCreationMobius.Action.FinishedCreatingPhotos(getSuccesses(results))
                            }
                        }.subscribeOn(bgScheduler)
                    }

    companion object {
        /**
         * Callers must put a String array under this key. Any other type reads back as null, and
         * the effect then finishes empty.
         */
        const val INTENT_EXTRA_PROJECT_UIDS = "INTENT_EXTRA_PROJECT_UIDS"
    }
}
