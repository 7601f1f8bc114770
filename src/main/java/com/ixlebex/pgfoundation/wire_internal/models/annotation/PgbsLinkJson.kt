package com.ixlebex.pgfoundation.wire_internal.models.annotation

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * @property uid UID of the link.
 * @property annotationUid UID of the linked annotation, if any.
 * @property destinationId ID of the link's destination.
 * @property type The type of the link's destination.
 */
@Serializable
data class PgbsLinkJson(
    val uid: String,
    @JsonNames("annotation_uid") val annotationUid: String? = null,
    @JsonNames("destination_id") val destinationId: String,
    val type: String
)
