/*
 * Handles photo-creation effects for one photo group. For each CreatePhotos effect it reads the
 * current group annotation once, copies it into a PhotoGroup, and turns the capture result into
 * photos tied to that group's sheet and annotation. It then saves each successful photo with its
 * tags, records the new photo uids on the group, saves the group, sends analytics and emits one
 * Failed or Finished action. Effects are handled through flatMap, so several effects can be in
 * progress at once.
 */
package com.ixlebex.android.photos.references

import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.annotations.PhotoGroup
import com.ixlebex.android.controllers.photosetdetail.PhotoGroupDetailViewModel
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.photos.ImageRequestHandler
import com.ixlebex.android.photos.PhotoModelDefaults
import com.ixlebex.android.photos.getSuccesses
import com.ixlebex.android.photos.hasFailures
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius.Action
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius.Effect
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.android.photos.toLegacyPhoto
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.ofType
import io.reactivex.schedulers.Schedulers

class PhotoGroupPhotoReferencesEffectsHandler(
    private val app: IxleBexApp,
    private val projectUid: ProjectUid,
    private val photoGroupDetailViewModel: PhotoGroupDetailViewModel,
    private val imageRequestHandler: ImageRequestHandler = app.getProjectComponent(projectUid).imageRequestHandler,
    private val photoRepository: PhotoRepository = app.getProjectComponent(projectUid).photoRepository(),
    private val tagsRepository: TagsRepository = app.getProjectComponent(projectUid).tagsRepository,
    private val annotationRepository: AnnotationRepository = AnnotationRepository(app),
    private val bgScheduler: Scheduler = Schedulers.computation(),
    private val analytics: ProjectAnalyticsFacade
) : PhotoReferencesEffectsHandler {

    /**
     * If the annotation is empty when read, filter drops it, so that effect produces no action at
     * all. take(1) uses only the value current at that moment, not later updates.
     */
    override fun apply(upstream: Observable<Effect>): ObservableSource<Action> {
        return upstream
            .ofType<Effect.CreatePhotos>()
            .flatMap { result ->
                photoGroupDetailViewModel
                    .photoAnnotation
                    .take(1)
                    .filter { it.isPresent }
                    .map { it.get() }
                    .observeOn(bgScheduler) // Make sure nothing heavy happens on main thread.
                    .map { legacyPhotoGroup ->
                        JsonHelper.getMapper().run {
                            // Writing the legacy group to JSON and reading it back as PhotoGroup
                            // builds a separate PhotoGroup object from the same fields, so later
                            // edits apply to that copy.
                            readValue(
                                writeValueAsString(legacyPhotoGroup),
                                PhotoGroup::class.java
                            )
                        }
                    }
                    .map { photoGroup ->
                        val photoModelDefaults = PhotoModelDefaults(
                            projectUid,
                            ProjectMode.IXLEBEX,
                            sheetUid = SheetUid(photoGroup.sheetUid),
                            annotationUid = AnnotationUid(photoGroup.uid)
                        )

                        // The defaults point every created photo at this group's sheet and
                        // annotation uid.
                        val creationResults = imageRequestHandler.resultToPhotos(
                            result.requestCode,
                            result.resultCode,
                            result.intent,
                            photoModelDefaults
                        )

                        // Only successful results are saved; failed entries are left to the
                        // analytics call and the returned action.
                        val sheetPhotoModels = creationResults.getSuccesses()

                        for (sheetPhotoModel in sheetPhotoModels) {
                            // A photo that is not the PG variant throws IllegalArgumentException
                            // here, which ends the stream with an error. Photos already saved
                            // earlier in this loop stay saved.
                            require(sheetPhotoModel.photo is PhotoModel.PG)
                            val photo =
                                sheetPhotoModel.photo.toLegacyPhoto(projectUid)
                            // The uid is added before the update on the group further down, so the
                            // saved group lists every photo created in this loop.
                            photoGroup.addPhotoUid(photo.uid)
                            photoRepository.create(photo)
                            tagsRepository.updateTags(photo.uid, sheetPhotoModel.tags)
                        }

                        annotationRepository.update(photoGroup)

                        sendPhotoCreateAnalytics(
                            analytics,
                            NavigationSource.SHEET,
                            result.requestCode.requestCodeToImageOrigin(),
                            creationResults
                        )

                        // A single failure yields FailedCreatingPhotos with the full result list,
                        // even though the successes above are already saved.
                        // FinishedCreatingPhotos carries only the successes.
                        if (creationResults.hasFailures())
                            Action.FailedCreatingPhotos(creationResults)
                        else
                            Action.FinishedCreatingPhotos(creationResults.getSuccesses())
                    }
            }
    }
}
