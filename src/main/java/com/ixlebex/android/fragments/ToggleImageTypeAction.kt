/*
 * Toggles the given image type in the filter state, turning it on or off.
 */
package com.ixlebex.android.fragments

import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType

internal class ToggleImageTypeAction(private val fragment: PhotoGalleryFilterFragment) :
    (PhotoImageType) -> Unit {
    override fun invoke(imageType: PhotoImageType) {
        fragment.photoGalleryFilterMobius.toggleImageType(imageType)
    }
}
