package com.ixlebex.pgfoundation.feature.photos.models.photoTag

import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import kotlinx.serialization.Serializable

/**
 * Model for setting a IxleBex photo tag
 */
@Serializable
data class PGPhotoTagModel(
    val photoUid: String,
    val tagName: String,
    val tagType: PhotoTagType
)
