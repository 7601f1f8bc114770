/*
 * Carries two kotlinx-serializable Boolean flags for gallery upload and viewing.
 */
package com.ixlebex.pgfoundation.wire_internal.models.photo

import kotlinx.serialization.Serializable

/**
 * Neither flag has a default, so decoded input must contain both.
 */
@Serializable
data class Abilities(
    val canUploadToGallery: Boolean,
    val canViewGallery: Boolean
)
