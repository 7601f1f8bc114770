/*
 * Converts a string to a PhotoImageType through an exact match on imageType, with null for no
 * match. Also maps a nullable PhotoImageType to the analytics ImageType, where null counts as
 * NORMAL.
 */
package com.ixlebex.android.domain.extensions

import com.evrinex.analyticslib.ImageType
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import timber.log.Timber

fun PhotoImageType.Companion.fromString(value: String) : PhotoImageType? {
    return PhotoImageType.entries.find { it.imageType == value }
}

fun PhotoImageType?.toAnalyticsLibImageType() : ImageType {
    return when(this) {
        null -> ImageType.NORMAL
        PhotoImageType.NORMAL -> ImageType.NORMAL
        PhotoImageType.VIDEO -> ImageType.VIDEO
        PhotoImageType.PHOTOSPHERE -> ImageType.PHOTOSPHERE
        else -> {
            // Any other value is logged as an error and still reported as NORMAL.
            Timber.e("Unsupported image type $this")
            ImageType.NORMAL
        }


    }
}
