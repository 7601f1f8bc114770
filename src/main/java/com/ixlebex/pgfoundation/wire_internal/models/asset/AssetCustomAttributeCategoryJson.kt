/*
 * Defines a kotlinx.serialization wire model that carries an identifier, audit timestamps and
 * actors, a version number, an active flag, category and custom attribute references, and a sort
 * order; the identifier is exchanged under the JSON key "id", and the three timestamps use the ISO
 * 8601 serializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetCustomAttributeCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only uid and version lack defaults, so decoding fails when either key is missing, while any
 * other absent key decodes to null.
 */
@Serializable
data class AssetCustomAttributeCategoryJson(
    @SerialName("id")
    val uid: AssetCustomAttributeCategoryUid,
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
    val isActive: Boolean? = null,
    val categoryId: String? = null,
    val customAttributeId: String? = null,
    val sortOrder: Long? = null,
)
