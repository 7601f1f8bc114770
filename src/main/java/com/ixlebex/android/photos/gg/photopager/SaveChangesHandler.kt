/*
 * Writes an edited photo's title and location to the photo model repo.
 */
package com.ixlebex.android.photos.gg.photopager

import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.Effect
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.PhotoPagerProcessor

/**
 * Handles [Effect.SaveChanges] and sets the title and location appropriately.
 */
internal class SaveChangesHandler(
    private val processor: PhotoPagerProcessor
) : (Effect.SaveChanges) -> Unit {

    override fun invoke(saveChanges: Effect.SaveChanges) {
        // The title is written first, then the location, and both calls use the same photo.
        processor.photoModelRepo.updateTitle(saveChanges.photo, saveChanges.title)
        processor.photoModelRepo.updateLocation(saveChanges.photo, saveChanges.locationId)
    }
}
