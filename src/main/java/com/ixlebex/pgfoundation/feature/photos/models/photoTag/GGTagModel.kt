package com.ixlebex.pgfoundation.feature.photos.models.photoTag

import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType

/**
 * Model for adding a tag to a photo
 */
data class GGTagModel(
    val tagName: String,
    val tagType: PhotoTagType
)
