/*
 * Produces the display label for a photo image type, using the fragment's resources.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.extensions.resourceString
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType

internal class PhotoImageTypeLabel(
    private val fragment: PhotoGalleryFilterFragment,
) : (PhotoImageType) -> CharSequence {
    override fun invoke(imageType: PhotoImageType): CharSequence = imageType.resourceString(fragment.resources)
}
