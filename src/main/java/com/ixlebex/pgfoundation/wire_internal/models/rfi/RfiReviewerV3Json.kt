/*
 * Carries a reviewer id whose type is a plain string rather than an enum.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import kotlinx.serialization.Serializable

@Serializable
data class RfiReviewerV3Json(
    val id: String,
    val type: String
)
