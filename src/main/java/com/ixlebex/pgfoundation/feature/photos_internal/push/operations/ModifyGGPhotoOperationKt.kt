/*
 * Defines the serializable values a GG photo field push can carry: a nullable title, a nullable
 * location id, or one of two markers that carry no data.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push.operations

import kotlinx.serialization.Serializable

// Wrapper for GGPhoto's associated values
@Serializable
sealed class GGPhotoFieldValue {
    @Serializable
    data class Title(val value: String?): GGPhotoFieldValue()

    @Serializable
    object PhotoReferencer: GGPhotoFieldValue()

    @Serializable
    object NotApplicable: GGPhotoFieldValue()

    @Serializable
    data class LocationId(val value: String?): GGPhotoFieldValue()
}
