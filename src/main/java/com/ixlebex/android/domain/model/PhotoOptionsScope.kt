/*
 * Pairs each photo download choice with a PhotosOption and, for the time-limited choices, the
 * length of its window in days.
 */
package com.ixlebex.android.domain.model

import com.ixlebex.pgfoundation.downloadOptions.PhotosOption

/**
 * Different downloading strategies for photos
 */
enum class PhotoOptionsScope(val days: Int?, val photosOption: PhotosOption) {
    /**
     * days is null for NONE and ALL, which have no time window.
     */
    NONE(null, PhotosOption.NONE),
    LAST_7_DAYS(7, PhotosOption.CREATED_WITHIN_LAST_7_DAYS),
    LAST_14_DAYS(14, PhotosOption.CREATED_WITHIN_LAST_14_DAYS),
    LAST_30_DAYS(30, PhotosOption.CREATED_WITHIN_LAST_30_DAYS),
    LAST_60_DAYS(60, PhotosOption.CREATED_WITHIN_LAST_60_DAYS),
    ALL(null, PhotosOption.ALL),
}
