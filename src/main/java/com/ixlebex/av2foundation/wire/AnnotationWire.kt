/*
 * Holds one annotation record as it is read from or written to serialized form, mapping snake_case
 * keys to properties for audit fields, placement, uid, links and an optional bound feature.
 */
package com.ixlebex.av2foundation.wire

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three nullable fields default to null, so input may omit their keys; all others are
 * required. Timestamps stay as unparsed strings.
 */
@Serializable
internal data class AnnotationWire(
    @SerialName("created_at") val createdAt: String,
    @SerialName("created_by") val createdBy: String,
    @SerialName("updated_at") val updatedAt: String,
    @SerialName("updated_by") val updatedBy: String,
    @SerialName("placement") val placement: PlacementWire,
    @SerialName("uid") val uid: String,
    @SerialName("links") val links: List<PgbsLink>? = null,
    @SerialName("feature_bound_uid") val featureBoundUid: String? = null,
    @SerialName("feature_bound_type") val featureBoundType: BoundEntityType? = null,
)
