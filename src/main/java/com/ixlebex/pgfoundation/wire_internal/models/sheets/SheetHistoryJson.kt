package com.ixlebex.pgfoundation.wire_internal.models.sheets

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a specific version of a sheet.
 *
 * This is used in the context of fetching a sheet's history
 */
@Serializable
data class SheetHistoryJson(
    @SerialName("id") val uid: String,
    val name: String,
    @Serializable(ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime? = null,
    val createdBy: String? = null,
    val createdByName: String? = null
)
