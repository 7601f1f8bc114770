/*
 * Maps one asset status record from JSON using kotlinx.serialization: the JSON key "id" fills uid,
 * createdAt is read with the ISO 8601 serializer and isActive with SqlBooleanSerializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.utility.SqlBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default must appear in the JSON or decoding fails, while those defaulted to
 * null may be missing.
 */
@Serializable
data class AssetStatusJson(
    @SerialName("id")
    val uid: AssetStatusUid,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val description: String? = null,
    val label: String,
    val bucket: String,
    val color: String? = null,
    val statusStepSetId: String? = null,
    @Serializable(with = SqlBooleanSerializer::class)
    val isActive: Boolean? = null,
    val sortOrder: Long? = null
)
