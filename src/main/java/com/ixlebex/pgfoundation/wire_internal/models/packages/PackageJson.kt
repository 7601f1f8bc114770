package com.ixlebex.pgfoundation.wire_internal.models.packages

import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Representation of a package.
 */
@Serializable
internal data class PackageJson(
    @SerialName("id")
    val uid: PackageUid,
    val name: String,
    val description: String?,
    val displayId: Long,
    @SerialName("locked")
    val isLocked: Boolean,
    val resourceCount: Long,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val createdByName: String,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String,
    val updatedByName: String
)
