/*
 * Models a role for JSON via kotlinx.serialization, with both timestamps written as ISO 8601 text.
 */
package com.ixlebex.pgfoundation.wire_internal.models.role

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The uid property maps to the JSON key id, and memberGroupId may decode from a JSON null.
 */
@Serializable
data class RoleJson(
    @SerialName("id") val uid: RoleUid,
    val name: String,
    @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime,
    @Serializable(with = ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime,
    val status: String,
    val memberGroupId: OxygenUid?
)
