/*
 * Serializable favorite entry pairing a sheet collection uid with creation and update times.
 */
package com.ixlebex.pgfoundation.wire_internal.models.sheets

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SheetCollectionFavoriteJson (
    @SerialName("id")
    val sheetCollectionUid: SheetCollectionUid,
    @Serializable(ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    @Serializable(ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime
)
