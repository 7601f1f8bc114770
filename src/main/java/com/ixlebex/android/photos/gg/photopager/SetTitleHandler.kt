/*
 * Writes a new title for one photo to the photo model repo.
 */
package com.ixlebex.android.photos.gg.photopager

import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.Effect
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.PhotoPagerProcessor

/**
 * Handles [Effect.SetTitle] and updates the actual title.
 */
internal class SetTitleHandler(
    private val processor: PhotoPagerProcessor
) : (Effect.SetTitle) -> Unit {

    override fun invoke(title: Effect.SetTitle) {
        // Only the title is passed here; no location is written.
        processor.photoModelRepo.updateTitle(title.photo, title.title)
    }
}
