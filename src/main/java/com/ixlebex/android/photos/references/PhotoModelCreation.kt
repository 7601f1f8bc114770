/*
 * Turns CreatePhotos effects into CreatePhotosResult values through a reusable Rx transformer.
 * Each effect's capture result is converted to photos using the given defaults, and analytics are
 * sent for it. Unless the caller asks for in-memory only, each successful photo is then saved with
 * its referencer, and its tags are stored. The original effect travels with its results so callers
 * can match them up.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.photos.ImageRequestHandler
import com.ixlebex.android.photos.PhotoModelDefaults
import com.ixlebex.android.photos.extensions.toAnalyticsLibNavigationSource
import com.ixlebex.android.photos.extensions.toPgfPhotoReferencerType
import com.ixlebex.android.photos.getSuccesses
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius.Effect.CreatePhotos
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.android.photos.toLegacyPhoto
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.ObservableTransformer
import javax.inject.Inject

class PhotoModelCreation @Inject constructor(
    private val projectUid: ProjectUid,
    private val projectMode: ProjectMode,
    private val preferences: Preferences,
    private val imageRequestHandler: ImageRequestHandler,
    private val photoRepository: PhotoRepository,
    private val tagsRepository: TagsRepository,
    private val analytics: ProjectAnalyticsFacade,
    private val acsRfiAnalytics: AcsRfiAnalytics
) {
    /**
     * Convenience function that transforms a CreatePhotos Effect into a
     * CreatePhotosResult. This function allows the caller to choose whether the
     * results should add references to the database.
     *
     * @param defaults is used to fill in values we can't know at the time of
     * creation. (e.g. the sheetUid the references point to)
     */
    fun transformer(
        defaults: PhotoModelDefaults = PhotoModelDefaults(
            projectUid,
            projectMode
        ),
        inMemory: Boolean = false
    ): ObservableTransformer<CreatePhotos, PhotoReferencesEffectsHandler.CreatePhotosResult> {
        // Each effect is handled synchronously inside map, on whatever scheduler the upstream
        // emits on. Repository writes therefore also run on that thread.
        return ObservableTransformer { upstream ->
            upstream
                .map { cp ->
                    val referencer = checkNotNull(
                        cp.referencer?.toPgfPhotoReferencerType()
                    ) { "ReferencerType should not be null" }

                    val creationResults = imageRequestHandler.resultToPhotos(
                        cp.requestCode,
                        cp.resultCode,
                        cp.intent,
                        defaults
                    )

                    // Analytics are sent before anything is saved and run whether or not inMemory
                    // is set.
                    sendPhotoCreateAnalytics(
                        analytics,
                        referencer.toAnalyticsLibNavigationSource(),
                        cp.requestCode.requestCodeToImageOrigin(),
                        creationResults
                    )

                    // With inMemory set to true, nothing is written to photo or tag storage; the
                    // results are still returned unchanged.
                    if (!inMemory) {
                        for (sheetPhotoModel in creationResults.getSuccesses()) {
                            // Unlike the group handler, the referencer is passed along with the
                            // photo when it is created.
                            photoRepository.create(
                                sheetPhotoModel
                                    .photo
                                    .toLegacyPhoto(projectUid),
                                referencer
                            )
                            tagsRepository.updateTags(
                                sheetPhotoModel.photo.stringUid(),
                                sheetPhotoModel.tags
                            )
                        }
                    }

                    // The result holds every creation outcome, failures included, so callers
                    // decide how to treat partial success.
                    PhotoReferencesEffectsHandler.CreatePhotosResult(cp, creationResults)
                }
        }
    }
}
