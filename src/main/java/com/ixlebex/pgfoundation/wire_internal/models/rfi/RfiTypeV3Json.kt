/*
 * Maps one RFI type to and from a JSON object through kotlinx.serialization, carrying required
 * name, workflow, default and status fields plus nullable reviewer lists and optional string
 * fields.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import com.ixlebex.pgfoundation.RfiTypeUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key id fills uid. Fields defaulting to null may be left out, but projectReviewer and
 * projectCoordinator have no default, so under default Json settings their keys must appear even
 * when null.
 */
@Serializable
data class RfiTypeV3Json(
    @SerialName("id") val uid: RfiTypeUid,
    val name: String,
    val wfType: String,
    val isDefault: Boolean,
    val status: String,
    val projectReviewer: List<RfiReviewerV3Json>?,
    val projectCoordinator: List<RfiReviewerV3Json>?,
    val manager: List<RfiReviewerV3Json>? = null,
    val watchers: List<RfiReviewerV3Json>? = null,
    val dueDateOffset: Long? = null,
    val locationDescription: String? = null,
    val costImpact: String? = null,
    val scheduleImpact: String? = null,
    val priority: String? = null,
    val discipline: List<String>? = null,
    val category: List<String>? = null,
    val reference: String? = null,
)
