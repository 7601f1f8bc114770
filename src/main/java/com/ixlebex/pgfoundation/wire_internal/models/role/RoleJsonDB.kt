/*
 * Holds a role record as read from or written to JSON, with its timestamps carried as ISO 8601
 * text.
 */
package com.ixlebex.pgfoundation.wire_internal.models.role

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "id" fills uid. Every field is nullable, so a JSON null decodes without failing.
 */
@Serializable
internal data class RoleJsonDB(
    @SerialName("id")
    val uid: RoleUid?,

    val name: String?,

    @Serializable(ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime?,

    @Serializable(ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime?,

    val status: String?,

    val memberGroupId: OxygenUid?
)
