/*
 * Holds one submittal custom type as read from or written to JSON, with the "id" key mapped to uid
 * and both timestamps converted through ISO8601DateTimeSerializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.GGSubmittalCustomTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nullable fields have no default values, so kotlinx.serialization treats their keys as
 * required and decoding fails when one is absent, unless the Json instance sets explicitNulls to
 * false.
 */
@Serializable
data class GGSubmittalCustomTypeJson(
    @SerialName("id") val uid: GGSubmittalCustomTypeUid,
    val value: String,
    val platformId: String?,
    val isActive: Boolean,
    val createdBy: String?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?
)
