/*
 * Copies a wire sheet favorite into the local favorite record.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.sheets.project.SheetFavorite
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetFavoriteJson

/**
 * Keeps sheetHistoryUid and the two timestamps; nothing else is mapped.
 */
fun SheetFavoriteJson.toSheetFavorite() = SheetFavorite(
    sheetHistoryUid = this.sheetHistoryUid,
    createdAt = this.createdAt,
    updatedAt = this.updatedAt
)
