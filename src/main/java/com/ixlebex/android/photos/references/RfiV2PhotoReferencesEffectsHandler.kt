/*
 * Turns CreatePhotos effects into photo-creation actions for the references flow. For each effect
 * it converts the activity result into photo creation results and stores each successful photo
 * along with its tags. It then reports analytics and emits either a failure action carrying all
 * results or a finished action carrying only the successes. Each effect's work runs on the IO
 * scheduler, and because flatMap lets several effects run at once, their actions may arrive out of
 * order.
 */
package com.ixlebex.android.photos.references

import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.photos.ImageRequestHandler
import com.ixlebex.android.photos.PhotoCreationResult
import com.ixlebex.android.photos.PhotoModelDefaults
import com.ixlebex.android.photos.getSuccesses
import com.ixlebex.android.photos.hasFailures
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius.Action
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius.Effect
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius.Effect.CreatePhotos
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.android.photos.toLegacyPhoto
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RfiV2PhotoReferencesEffectsHandler @Inject constructor(
    private val projectUid: ProjectUid,
    private val photoRepository: PhotoRepository,
    private val tagsRepository: TagsRepository,
    private val imageRequestHandler: ImageRequestHandler,
    private val preferences: Preferences,
    private val analytics: ProjectAnalyticsFacade
) : PhotoReferencesEffectsHandler {

    override fun apply(upstream: Observable<Effect>): ObservableSource<Action> {
        // ofType drops every effect that is not CreatePhotos, so this handler emits no actions for
        // other effects.
        return upstream.ofType(CreatePhotos::class.java)
            .flatMap { event ->
                Observable
                    .fromCallable {
                        // Every photo created here is tagged with the RFI referencer type in
                        // IxleBex container mode.
                        val context = PhotoModelDefaults(
                            projectUid = projectUid,
                            projectMode = ProjectMode.IXLEBEX,
                            referencerType = PhotoReferencerType.RFI
                        )

                        // resultToPhotos gets the effect's request code, result code and intent
                        // together with the defaults above. The list it returns can mix successes
                        // and failures.
                        val photoCreationResults: List<PhotoCreationResult> =
                            imageRequestHandler.resultToPhotos(
                                requestCode = event.requestCode,
                                resultCode = event.resultCode,
                                data = event.intent,
                                defaults = context
                            )

                        // Only successes are saved here. Failed entries skip storage but still
                        // reach analytics and the emitted action.
                        photoCreationResults.getSuccesses()
                            .forEach {
                                val pgPhoto = it.photo
                                // If a success is not the PG variant, require throws inside
                                // fromCallable, which turns into an error that flatMap passes
                                // downstream. Photos saved earlier in this loop stay stored.
                                require(pgPhoto is PhotoModel.PG)
                                // The legacy photo is created in the repository first, and its uid
                                // is then used to store the tags that came with the creation
                                // result.
                                pgPhoto
                                    .toLegacyPhoto(projectUid)
                                    .also(photoRepository::create)
                                    .also { photo -> tagsRepository.updateTags(photo.uid, it.tags) }
                            }

                        // Analytics get the full results list, failures included, with the image
                        // origin derived from the request code.
                        sendPhotoCreateAnalytics(
                            analytics = analytics,
                            imageSource = NavigationSource.RFI,
                            imageOrigin = event.requestCode.requestCodeToImageOrigin(),
                            photoCreationResults = photoCreationResults
                        )

                        // A single failure makes the whole batch report FailedCreatingPhotos, even
                        // though its successful photos were already saved above.
                        when {
                            photoCreationResults.hasFailures() -> Action.FailedCreatingPhotos(
                                photoCreationResults
                            )

                            else -> Action.FinishedCreatingPhotos(photoCreationResults.getSuccesses())
                        }
                    }
                    .subscribeOn(Schedulers.io())
            }
    }
}
