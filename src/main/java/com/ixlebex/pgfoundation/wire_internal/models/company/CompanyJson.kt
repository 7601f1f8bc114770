/*
 * Maps a company record to and from JSON with kotlinx.serialization, using the key "id" for its
 * uid and ISO8601DateTimeSerializer for both timestamps.
 */
package com.ixlebex.pgfoundation.wire_internal.models.company

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The null defaults let memberGroupId and imageUrl be missing from incoming JSON.
 */
@Serializable
data class CompanyJson(
    @SerialName("id") val uid: CompanyUid,
    val name: String,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime,
    val memberGroupId: OxygenUid? = null,
    val imageUrl: String? = null,
)
