/*
 * Pairs a photo with whether it is selected, which defaults to false.
 */
package com.ixlebex.android.photos.photogallery

import com.ixlebex.android.dmodel.Photo

data class PhotoGalleryPhoto
constructor(
    val photo: Photo,
    val isSelected: Boolean = false
)
