/*
 * Maps a legacy photo-type string to the PhotoType whose type field equals it exactly; null or
 * unmatched input yields null.
 */
package com.ixlebex.android.photos.extensions

import com.ixlebex.pgfoundation.domain.models.photo.PhotoType

fun String?.legacyStringPhotoTypeToPGFoundationPhotoTypeEnum(): PhotoType? =
    this?.let { type -> PhotoType.values().firstOrNull { it.type == type } }
