/*
 * Maps one asset system category record to and from serialized form: the wire key "id" becomes
 * uid, createdAt is ISO 8601 text, and isActive goes through SqlBooleanSerializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.utility.SqlBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if uid, internalId, name or isActive is missing; the nullable fields become null
 * when absent.
 */
@Serializable
public data class AssetSystemCategoryJson(
    @SerialName("id")
    val uid: AssetSystemCategoryUid,
    val internalId: Int,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime? = null,
    val createdBy: String? = null,
    val name: String,
    val description: String? = null,
    val parentId: String? = null,
    @Serializable(with = SqlBooleanSerializer::class)
    val isActive: Boolean
)
