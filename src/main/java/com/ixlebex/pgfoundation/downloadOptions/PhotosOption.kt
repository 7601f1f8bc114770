/*
 * Serializable photo download choice spanning all photos, age windows, referenced-only and none.
 */
package com.ixlebex.pgfoundation.downloadOptions

import kotlinx.serialization.Serializable

@Serializable
enum class PhotosOption {
    ALL,
    CREATED_WITHIN_LAST_7_DAYS,
    CREATED_WITHIN_LAST_14_DAYS,
    CREATED_WITHIN_LAST_30_DAYS,
    CREATED_WITHIN_LAST_60_DAYS,
    ONLY_REFERENCED,
    NONE;

    companion object {
        /**
         * Only NONE or ALL can be the default, and the flag picks which one.
         */
        fun defaultValue(isDefaultNoneEnabled: Boolean): PhotosOption =
            if (isDefaultNoneEnabled) {
                NONE
            } else {
                ALL
            }
    }
}
