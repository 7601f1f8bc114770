/*
 * Describes one serialized photo tag: the photo it belongs to, the tag's name and its type,
 * wrapped in WireEnum.
 */
package com.ixlebex.pgfoundation.wire_internal.models.photoTag

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName annotations map the snake_case wire keys onto these camelCase properties.
 */
@Serializable
data class GGPhotoTagJson(
    @SerialName("photo_uid") val photoUid: GGPhotoUid,
    @SerialName("tag_name") val tagName: String,
    @SerialName("tag_type") val tagType: WireEnum<PhotoTagType>
)
