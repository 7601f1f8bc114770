/*
 * Represents one photo field value as a sealed set of serializable variants, where each variant's
 * SerialName serves as the polymorphic type tag that identifies which field the value belongs to.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push.operations

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class GGPhotoFieldValue {
    @Serializable
    @SerialName("title")
    class Title(val value: String?) : GGPhotoFieldValue()

    @Serializable
    @SerialName("location_id")
    class LocationId(val value: GGLocationUid?) : GGPhotoFieldValue()

    /**
     * Being an object with no properties, this variant serializes as its type tag alone.
     */
    @Serializable
    @SerialName("not_applicable")
    object NotApplicable : GGPhotoFieldValue()

    @Serializable
    @SerialName("type")
    class PhotoReferencer(val referencer: PhotoReferencerType) : GGPhotoFieldValue()
}
