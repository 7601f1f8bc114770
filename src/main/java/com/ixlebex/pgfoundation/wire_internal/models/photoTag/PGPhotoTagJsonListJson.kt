/*
 * Wraps a list of photo tags under a top-level JSON key named data.
 */
package com.ixlebex.pgfoundation.wire_internal.models.photoTag

import kotlinx.serialization.Serializable

@Serializable
data class PGPhotoTagJsonListJson(
    val data: List<PGPhotoTagJson>,
)
