/*
 * Converts one SqlCursor row into a caller-chosen T by reading seven columns by position and
 * passing them, in the same order, to mapper.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetUid

internal class AssetsNoFilterOrderByNameAscCursorMapper<out T : Any>(
    private val mapper: (
        AssetUid,
        String?,
        String,
        String?,
        String?,
        String?,
        Long
    ) -> T,
    private val queries: AssetListsQueries
) : (SqlCursor) -> T {
    /**
     * Column 0 goes through the uid adapter in queries before mapper sees it; a null in column 0,
     * 2 or 6 throws at !!, the others pass through nullable.
     */
    override fun invoke(cursor: SqlCursor): T = mapper.invoke(
        queries.AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1),
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getLong(6)!!
    )
}
