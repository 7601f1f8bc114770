/*
 * Immutable pairing of a photo id with an optional referencing string.
 */
package com.ixlebex.pgfoundation.feature.photos.models.photo

import com.ixlebex.pgfoundation.GGPhotoUid

data class GGPhotoReferencedModel(
    val uid: GGPhotoUid,
    val referencedBy: String?,
)
