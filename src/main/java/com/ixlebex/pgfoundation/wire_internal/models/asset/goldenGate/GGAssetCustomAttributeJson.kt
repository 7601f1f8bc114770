/*
 * Describes a custom asset attribute as read from and written to JSON, and adds a helper that
 * turns an attribute's value list into one JSON string. The data class maps wire keys to
 * properties, reads timestamps through ISO8601DateTimeSerializer, requiredOnIngress through
 * SqlBooleanSerializer, and defaultValue and enumValues through JsonStringSerializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate

import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString
import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.utility.SqlBooleanSerializer
import com.ixlebex.pgfoundation.util_internal.JsonStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encodes with the shared PG_JSON instance, so output follows its settings; an empty list yields
 * an empty JSON array.
 */
fun List<CustomAttributeValueJson>.encodeToString(): String {
  return PG_JSON.encodeToString(this)
}

/**
 * Only uid and version lack defaults, so decoding needs both keys, with uid read from "id";
 * isRequired falls back to false, not null.
 */
@Serializable
public data class GGAssetCustomAttributeJson(
    @SerialName("id")
    val uid: AssetCustomAttributeUid,
    val displayName: String? = null,
    val description: String? = null,
    val maxLengthOnIngress: Long? = null,
    @Serializable(JsonStringSerializer::class) @SerialName("defaultValue")
    val defaultValue: String? = null,
    val dataType: String? = null,
    @Serializable(JsonStringSerializer::class) @SerialName("enumValues")
    val enumValues: String? = null,
    @Serializable(ISO8601DateTimeSerializer::class) @SerialName("createdAt")
    val createdAt: AbsoluteDateTime? = null,
    @SerialName("createdBy")
    val createdBy: String? = null,
    @Serializable(ISO8601DateTimeSerializer::class) @SerialName("updatedAt")
    val updatedAt: AbsoluteDateTime? = null,
    @SerialName("updatedBy")
    val updatedBy: String? = null,
    @Serializable(ISO8601DateTimeSerializer::class) @SerialName("deletedAt")
    val deletedAt: AbsoluteDateTime? = null,
    @SerialName("deletedBy")
    val deletedBy: String? = null,
    @SerialName("version")
    val version: Long,

    val name: String? = null,
    @Serializable(SqlBooleanSerializer::class)
    @SerialName("requiredOnIngress")
    val isRequired: Boolean? = false,
    @SerialName("values")
    val valuesJson: List<CustomAttributeValueJson>? = null
)
