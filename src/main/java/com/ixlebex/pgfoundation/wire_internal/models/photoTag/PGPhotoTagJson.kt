/*
 * Maps one photo tag to and from JSON under the snake_case keys photo_uid, tag_name and tag_type.
 */
package com.ixlebex.pgfoundation.wire_internal.models.photoTag

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The tag type is held as a WireEnum wrapper around PhotoTagType, not as the bare enum.
 */
@Serializable
data class PGPhotoTagJson(
    @SerialName("photo_uid") val photoUid: String,
    @SerialName("tag_name") val tagName: String,
    @SerialName("tag_type") val tagType: WireEnum<PhotoTagType>,
)
