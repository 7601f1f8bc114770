package com.ixlebex.android.photos.extensions

import com.evrinex.analyticslib.ImageType
import com.ixlebex.android.domain.extensions.toAnalyticsLibImageType
import com.ixlebex.android.domain.model.PhotoModel

/**
 * @return the imageType to be used in an Analytics event, if there is one.  Will be null if there
 * are no assets in the list of photos; will be MIXED is there is more >1 distinct type in the list
 */
internal fun List<PhotoModel>.getCommonImageType(): ImageType? {
    // An empty list returns null. Leading photos without a type are skipped, but a typeless photo
    // after a typed one makes the result MIXED.
    var imageTypeEvent: ImageType? = null
    forEach { photo ->
        val photoType = photo.imageType?.toAnalyticsLibImageType()
        imageTypeEvent = when {
            imageTypeEvent != null && imageTypeEvent != photoType -> {
                ImageType.MIXED
            }
            else -> {
                photoType
            }
        }
    }
    return imageTypeEvent
}
