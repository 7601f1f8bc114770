/*
 * Holds one submittal review response as a serializable JSON model, identified by its uid.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.SubmittalReviewResponseUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The label_type and translation_key wire keys map to camelCase properties; bucket and
 * translationKey may be null.
 */
@Serializable
data class SubmittalReviewResponseJson(
    val bucket: String?,
    @SerialName("label_type") val labelType: String,
    val text: String,
    @SerialName("translation_key") val translationKey: String?,
    val uid: SubmittalReviewResponseUid,
)
