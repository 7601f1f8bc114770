/*
 * Sheet favorite decoded from JSON, identified by the "historyId" field as a SheetHistoryUid and
 * carrying creation and update times.
 */
package com.ixlebex.pgfoundation.wire_internal.models.sheets

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both timestamps are required and are encoded by ISO8601DateTimeSerializer rather than a default
 * serializer.
 */
@Serializable
data class SheetFavoriteJson(
    @SerialName("historyId")
    val sheetHistoryUid: SheetHistoryUid,
    @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime,
    @Serializable(with = ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime
)
