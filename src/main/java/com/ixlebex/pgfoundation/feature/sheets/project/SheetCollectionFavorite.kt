package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class SheetCollectionFavorite(
    val sheetCollectionUid: SheetCollectionUid,
    val createdAt: AbsoluteDateTime,
    val updatedAt: AbsoluteDateTime,
) {
    /**
     * sheetCollectionUid and both timestamps persist as text, each converted by its
     * own ColumnAdapter on read and write.
     */
    class Adapter(
        val sheetCollectionUidAdapter: ColumnAdapter<SheetCollectionUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    )
}
