/*
 * Holds one asset custom attribute as a kotlinx.serialization JSON record, where only the uid and
 * version must be present and every other field falls back to its default when absent.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.utility.SqlBooleanSerializer
import com.ixlebex.pgfoundation.util_internal.JsonStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "id" fills uid, and "requiredOnIngress" fills isRequired through
 * SqlBooleanSerializer, defaulting to false rather than null when missing. defaultValue and
 * enumValues go through JsonStringSerializer, and the three timestamps through
 * ISO8601DateTimeSerializer.
 */
@Serializable
data class AssetCustomAttributeJson(
    @SerialName("id") val uid: AssetCustomAttributeUid,
    val displayName: String? = null,
    val description: String? = null,
    val maxLengthOnIngress: Long? = null,
    @Serializable(with = JsonStringSerializer::class)
    val defaultValue: String? = null,
    val dataType: String? = null,
    @Serializable(with = JsonStringSerializer::class)
    val enumValues: String? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime? = null,
    val createdBy: String? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime? = null,
    val updatedBy: String? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val deletedAt: AbsoluteDateTime? = null,
    val deletedBy: String? = null,
    val version: Long,
    val name: String? = null,
    @SerialName("requiredOnIngress")
    @Serializable(with = SqlBooleanSerializer::class)
    val isRequired: Boolean? = false,
)
