/*
 * Converts one SqlCursor row into a caller-chosen T by reading seven columns by position and
 * passing them, in the same order, to mapper.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetUid

internal class AssetsWithUnspecifiedStatusByCategoryCursorMapper<out T : Any>(
    private val mapper: (
        AssetUid,
        String?,
        String,
        String,
        String,
        String?,
        Long
    ) -> T,
    private val queries: AssetListsQueries
) : (SqlCursor) -> T {
    /**
     * Column 0 is decoded through the uid adapter in queries; here columns 0, 2, 3, 4 and 6 are
     * unwrapped with !!, so only 1 and 5 may be null without throwing.
     */
    override fun invoke(cursor: SqlCursor): T = mapper.invoke(
        queries.AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1),
        cursor.getString(2)!!,
        cursor.getString(3)!!,
        cursor.getString(4)!!,
        cursor.getString(5),
        cursor.getLong(6)!!
    )
}
