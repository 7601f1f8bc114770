/*
 * Finds the PhotoCreationSource with the same type as this PhotoType, the reverse of
 * PhotoCreationSource.toPhotoType. When none matches, it logs an error and returns null.
 */
package com.ixlebex.android.domain.extensions

import com.ixlebex.pgfoundation.domain.models.photo.PhotoCreationSource
import com.ixlebex.pgfoundation.domain.models.photo.PhotoType
import timber.log.Timber

fun PhotoType.toPhotoCreationSource() : PhotoCreationSource? {
    val matchingPhotoCreationSource = PhotoCreationSource.entries.find { it.type == type }
    if (matchingPhotoCreationSource == null) {
        Timber.e("No matching ${PhotoCreationSource} value that matches $this")
    }
    return matchingPhotoCreationSource
}
