/*
 * Turns one row of the recent-sheets query into a value by reading 31 columns by position,
 * decoding the typed columns through the adapters held by the queries object, and handing every
 * value, in column order, to a variadic mapper. The order of the reads must match the order the
 * mapper expects. When the mapper is SelectRecentSheetsRowFactory, it casts each argument by
 * index, so a shifted column fails there with a ClassCastException.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/**
 * Reads a recent-sheets row from [SqlCursor], decoding columns with the query adapters,
 * and passes the 31 column values to [mapper].
 */
internal class SelectRecentSheetsCursorMapper(
    private val mapper: FunctionN<Any>,
    private val queries: SheetCompositeQueries
) : (SqlCursor) -> Any {

    /**
     * Columns read with !! are treated as non-null and throw on a SQL NULL. Nullable columns that
     * have an adapter are decoded through ?.let, so a NULL passes through as null and never
     * reaches the adapter.
     */
    override fun invoke(cursor: SqlCursor): Any = mapper(
        queries.SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getBoolean(3)!!,
        queries.SheetAdapter.thumbnailUrnAdapter.decode(cursor.getString(4)!!),
        queries.SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(5)!!),
        queries.SheetAdapter.pugUrnAdapter.decode(cursor.getString(6)!!),
        queries.SheetAdapter.pugSizeAdapter.decode(cursor.getString(7)!!),
        queries.SheetAdapter.createdAtAdapter.decode(cursor.getString(8)!!),
        cursor.getString(9),
        cursor.getString(10),
        queries.SheetAdapter.updatedAtAdapter.decode(cursor.getString(11)!!),
        cursor.getString(12),
        cursor.getString(13),
        queries.SheetAdapter.versionSetUidAdapter.decode(cursor.getString(14)!!),
        queries.SheetAdapter.sheetHistoryUidAdapter.decode(cursor.getString(15)!!),
        cursor.getString(16),
        cursor.getString(17),
        cursor.getString(18)!!,
        cursor.getString(19)?.let { queries.SheetAdapter.paperSizeInInchesAdapter.decode(it) },
        cursor.getString(20)?.let { queries.SheetAdapter.pdfSizeInPointsAdapter.decode(it) },
        cursor.getString(21)?.let { queries.SheetAdapter.sheetCollectionUidAdapter.decode(it) },
        cursor.getString(22),
        cursor.getString(23)!!,
        queries.VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(24)!!),
        cursor.getBoolean(25)!!,
        queries.RecentLocalActivitySheetAdapter.lastViewedOnAdapter.decode(cursor.getString(26)!!),
        cursor.getString(27),
        cursor.getString(28)?.let { queries.SheetCollectionAdapter.typeAdapter.decode(it) },
        cursor.getString(29),
        cursor.getString(30)
    )
}
