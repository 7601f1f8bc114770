package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.SheetUid

/**
 * Reads a sheet binary data row from [SqlCursor], decoding the uid column,
 * and passes the column values to [mapper].
 */
internal class SelectSheetBinaryDataCursorMapper(
    private val mapper: (SheetUid, String?, String?, String?) -> Any,
    private val queries: SheetCompositeQueries
) : (SqlCursor) -> Any {

    override fun invoke(cursor: SqlCursor): Any {
        val uidAdapter = queries.SheetAdapter.uidAdapter
        // Only column 0 must be non-null and is decoded to SheetUid. Columns 1 to 3 pass through
        // as nullable raw strings.
        return mapper(
            uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1),
            cursor.getString(2),
            cursor.getString(3)
        )
    }
}
