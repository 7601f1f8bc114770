/*
 * Rows of the gallery list: either a named section header or a photo with its reference types,
 * which are empty by default.
 */
package com.ixlebex.android.photos.photogallery

import com.ixlebex.android.dmodel.Photo

sealed class PhotoGalleryItems {
    data class Section(val name: String) : PhotoGalleryItems()

    data class PhotoItem(
        val photo: Photo,
        val references: List<PhotoReferenceType> = emptyList(),
    ) : PhotoGalleryItems()
}
