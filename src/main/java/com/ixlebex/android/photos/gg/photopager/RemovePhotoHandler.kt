/*
 * Removes one photo from its referencer in the repo and, only when the referencer is an RFI, also
 * logs a reference-deletion event.
 */
package com.ixlebex.android.photos.gg.photopager

import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.Effect
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.PhotoPagerProcessor
import com.ixlebex.android.photos.references.Referencer

/**
 * Handles [Effect.RemovePhoto] by removing the photo from the reference and, for RFIs, logging the
 * deletion analytics event
 */
internal class RemovePhotoHandler(
    private val processor: PhotoPagerProcessor
) : (Effect.RemovePhoto) -> Unit {

    override fun invoke(photo: Effect.RemovePhoto) {
        // The repo call takes a list, so the single uid is wrapped in one.
        processor.repo.removeReference(photo.referencer, listOf(photo.photoUid))

        (photo.referencer as? Referencer.Rfi)?.let {
            // Runs after the removal; other referencer kinds log nothing.
            processor.acsRfiAnalytics.deleteReferenceEvent(
                it.rfiUid ?: "",
                ReferenceType.PHOTO,
                photo.photoUid
            )
        }
    }
}
