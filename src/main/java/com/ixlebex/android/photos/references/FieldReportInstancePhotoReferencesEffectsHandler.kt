/*
 * Turns a CreatePhotos effect into photos attached to a field report or form instance within one
 * injected project. The project mode decides the referencer type used in the photo defaults. An
 * IdentifiableForm referencer is handled inline: the picker result is parsed, the photos are saved
 * to the field report, tags are updated, analytics are sent, and a finished or failed action is
 * emitted. A FormItem referencer is handed to the photoModelCreation and relationshipLinkedAdder
 * transformers. Either branch is subscribed on the io scheduler.
 */
package com.ixlebex.android.photos.references

import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.analytics.addSubmitLegacy
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.photos.ImageRequestHandler
import com.ixlebex.android.photos.PhotoModelDefaults
import com.ixlebex.android.photos.getSuccesses
import com.ixlebex.android.photos.hasFailures
import com.ixlebex.android.photos.toLegacyPhoto
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.ofType
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class FieldReportInstancePhotoReferencesEffectsHandler @Inject constructor(
        private val projectUid: ProjectUid,
        private val preferences: Preferences,
        private val fieldReportsRepository: FieldReportsRepository,
        private val tagsRepository: TagsRepository,
        private val imageRequestHandler: ImageRequestHandler,
        private val referenceAnalytics: ReferenceAnalytics,
        private val analytics: ProjectAnalyticsFacade,
        private val projectMode: ProjectMode,
        private val photoModelCreation: PhotoModelCreation,
        private val relationshipLinkedAdder: RelationshipPhotoReferencesAdder
) : PhotoReferencesEffectsHandler {

    override fun apply(upstream: Observable<PhotoReferencesCreationMobius.Effect>): ObservableSource<PhotoReferencesCreationMobius.Action> =
            upstream.ofType<PhotoReferencesCreationMobius.Effect.CreatePhotos>()
                    .flatMap {
                        // The referencer type follows the project mode: BUILD maps to FORM and
                        // IXLEBEX maps to FIELD_REPORT.
                        val referencerType = when (projectMode) {
                            ProjectMode.BUILD -> PhotoReferencerType.FORM
                            ProjectMode.IXLEBEX -> PhotoReferencerType.FIELD_REPORT
                        }
                        val photoModelDefaults = PhotoModelDefaults(projectUid,
                                projectMode,
                                referencerType = referencerType)
                        // This branch is matched before any other referencer check. Form is tested
                        // inside it at the addFieldReportPhotos call, so only Form referencers
                        // supply itemSchemaUid; every other IdentifiableForm passes null.
                        when (val referencer = it.referencer) {
                            is Referencer.IdentifiableForm -> {
                                Observable.fromCallable {
                                    val results = imageRequestHandler.resultToPhotos(it.requestCode, it.resultCode, it.intent, photoModelDefaults)
                                    // Models that are neither PG nor GG are logged and dropped. As
                                    // a result, photosToSave can be shorter than the success list.
                                    val photosToSave = getSuccesses(results).mapNotNull { success ->
                                        val photo = success.photo
                                        when (photo) {
                                            is PhotoModel.PG -> photo.toLegacyPhoto(projectUid)
                                            is PhotoModel.GG -> photo.toLegacyPhoto(projectUid)
                                            else ->  {
                                                Timber.e("Unhandled PhotoModel!")
                                                null
                                            }
                                        }
                                    }
                                    // All converted photos are saved in a single call, linked to
                                    // the referencer's type and instance uids.
                                    fieldReportsRepository.addFieldReportPhotos(photosToSave,
                                            referencer.typeUid,
                                            referencer.instanceUid,
                                            if (referencer is Referencer.Form) referencer.itemSchemaUid else null)
                                    // Tags are written for every success, keyed by the domain
                                    // model's string uid, whether or not that photo reached
                                    // photosToSave.
                                    getSuccesses(results).forEach { photoCreationSuccess ->
                                        tagsRepository.updateTags(photoCreationSuccess.photo.stringUid(), photoCreationSuccess.tags)
                                    }
                                    // The count reported is the number of saved photos. For
                                    // example, 3 successes with 1 unhandled model report 2.
                                    referenceAnalytics.addSubmitLegacy(projectUid.uidString, AssetReference.ReferrerType.FIELD_REPORT, referencer.instanceUid, AssetReference.AssetType.PHOTO, photosToSave.size)
                                    sendPhotoCreateAnalytics(analytics, NavigationSource.FORM, it.requestCode.requestCodeToImageOrigin(), results)
                                    // Any failure makes the whole action failed, and it carries
                                    // all results, including the photos saved above.
                                    if (hasFailures(results)) PhotoReferencesCreationMobius.Action.FailedCreatingPhotos(results)
                                    else PhotoReferencesCreationMobius.Action.FinishedCreatingPhotos(getSuccesses(results))
                                }
                            }
                            is Referencer.FormItem -> {
                                // The effect itself is sent through model creation and then
                                // through reference creation. Each result is then mapped by
                                // onResult.
                                Observable.just(it)
                                        .compose(photoModelCreation.transformer(photoModelDefaults))
                                        .compose(PhotoReferencesCreation.transformer(relationshipLinkedAdder))
                                        .map { r -> onResult(r) }
                            }
                            else -> throw IllegalStateException("Unexpected Meta $referencer.")
                        }.subscribeOn(Schedulers.io())
                    }
}
