package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

data class SheetCollection(
    val uid: SheetCollectionUid,
    val name: String,
    val type: DbEnum<SheetCollectionType>,
    val createdAt: AbsoluteDateTime,
    val createdByName: String?,
    val createdBy: String?,
    val updatedAt: AbsoluteDateTime,
    val updatedByName: String?,
    val updatedBy: String?,
    val naturalSortName: String,
) {
    /**
     * Only columns stored as another SQL type get an adapter: uid, type and both
     * timestamps persist as text; other columns map directly.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<SheetCollectionUid, String>,
        val typeAdapter: ColumnAdapter<DbEnum<SheetCollectionType>, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    )
}
