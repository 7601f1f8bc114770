/*
 * Describes one placement record in serialized form, and kotlinx.serialization generates its
 * encoder and decoder; createdAt goes through an ISO 8601 serializer and meta through a nullable
 * custom serializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.annotation

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.annotation.MetaJson
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Under default Json settings, properties with defaults may be missing from input and decode as
 * null, while meta and z have no defaults and must still appear, even as explicit null.
 */
@Serializable
data class PlacementJson(
    val uid: String,
    val annotationUid: String,

    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,

    val createdBy: String,
    val deleted: Boolean,
    val deletedBy: String? = null,
    val promoted: Boolean,

    @Serializable(with = NullableMetaJsonSerializer::class)
    val meta: MetaJson?,

    val lock: String,
    val published: Boolean,
    val transform: List<Float>,
    val z: Double?,
    val layerUid: String,
    val surfaceUid: String,
    val type: WireEnum<PlacementType>? = null,
    val objectId: String? = null,
    val externalId: String? = null,
    val viewerState: JsonObject? = null
)
