/*
 * Holds one response record linked to an RFI for kotlinx.serialization; fields with defaults may
 * be missing from the input and still decode.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.utility.SqlBooleanSerializer
import kotlinx.serialization.Serializable

/**
 * isEditable is encoded and decoded by SqlBooleanSerializer, and both timestamps by
 * ISO8601DateTimeSerializer, not by the default encoding. id, text, createdBy, rfiId, status and
 * createdAt have no defaults, so they must be present.
 */
@Serializable
data class RfiResponsesJson(
        val id: RfiResponseUid,
        val text: String,
        val createdBy: String,
        val onBehalf: String? = null,
        val rfiId: RfiUid,
        val status: String,
        val state: String? = null,
        @Serializable(with = SqlBooleanSerializer::class) val isEditable: Boolean = false,
        @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime,
        val updatedBy: String? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime? = null,
        val syncToken: String? = null
)
