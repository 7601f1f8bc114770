/*
 * Describes how one asset system node is written to and read from JSON with kotlinx.serialization,
 * carrying audit fields, an active flag, a version, the linked entity, and parent system uids; the
 * uid travels under the JSON key "id".
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetSystemNodeUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * When a field is missing from the input during decoding, its default is used. So an absent
 * createdAt or updatedAt becomes the current time at decode. The uid, isActive, entityType,
 * entityId and parentIds fields have no default and must be present.
 */
@Serializable
data class AssetSystemNodeJson(
    @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime = AbsoluteDateTime.now(),
    val createdBy: String = "",

    @Serializable(with = ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime = AbsoluteDateTime.now(),
    val updatedBy: String = "",

    @Serializable(with = ISO8601DateTimeSerializer::class) val deletedAt: AbsoluteDateTime? = null,
    val deletedBy: String? = null,

    @SerialName("id") val uid: AssetSystemNodeUid,
    val isActive: Boolean,
    val version: Int = 1,

    val entityType: String,
    val entityId: String,

    val parentIds: List<AssetSystemUid>
)
