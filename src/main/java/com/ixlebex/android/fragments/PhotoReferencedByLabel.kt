/*
 * Produces the display label for a reference source by resolving its string resource through the
 * fragment.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.core.photos.PhotoReferencedBy

internal class PhotoReferencedByLabel(
    private val fragment: PhotoGalleryFilterFragment,
) : (PhotoReferencedBy) -> CharSequence {
    override fun invoke(referencedBy: PhotoReferencedBy): CharSequence =
        fragment.resources.getString(referencedBy.displayString)
}
