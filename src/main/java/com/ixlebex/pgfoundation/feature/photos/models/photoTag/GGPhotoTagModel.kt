package com.ixlebex.pgfoundation.feature.photos.models.photoTag

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import kotlinx.serialization.Serializable

/**
 * Model for tagging a photo
 */
@Serializable
data class GGPhotoTagModel(
    val photoUid: GGPhotoUid,
    val tagName: String,
    val tagType: PhotoTagType
)
