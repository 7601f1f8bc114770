/*
 * Serializable wrapper that holds a list of photo tag JSON objects under a single data field.
 */
package com.ixlebex.pgfoundation.wire_internal.models.photoTag

import kotlinx.serialization.Serializable

@Serializable
data class GGPhotoTagJsonListJson(
    val data: List<GGPhotoTagJson>,
)
