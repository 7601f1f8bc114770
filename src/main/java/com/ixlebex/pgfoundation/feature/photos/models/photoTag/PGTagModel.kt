/*
 * Pairs a tag's display name with its PhotoTagType as a plain value.
 */
package com.ixlebex.pgfoundation.feature.photos.models.photoTag

import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType

data class PGTagModel(
    val tagName: String,
    val tagType: PhotoTagType
)
