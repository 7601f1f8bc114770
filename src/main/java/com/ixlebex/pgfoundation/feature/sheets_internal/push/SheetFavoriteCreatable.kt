/*
 * Wraps a sheet favorite, keyed by a sheet history uid, as a serializable create payload for push
 * sync, and exposes the equivalent SheetFavorite model plus that uid as its identifier.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.push

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.feature.sheets.project.SheetFavorite
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal class SheetFavoriteCreatable(
    val sheetHistoryUid: SheetHistoryUid,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime
) : CreatableModel<SheetFavorite, SheetHistoryUid> {

    /**
     * Transient, so serialization covers only the uid and timestamps; the model is derived from
     * those same fields at construction.
     */
    @Transient
    override val model = SheetFavorite(sheetHistoryUid, createdAt, updatedAt)
    /**
     * The identifier is the sheet history uid itself, not a separate favorite id.
     */
    @Transient
    override val modelIdentifier = sheetHistoryUid

}
