/*
 * Converts one SqlCursor row into a caller-chosen T by reading seven columns by position, the last
 * as a Boolean, and passing them in order to mapper.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetUid

internal class AssetsSearchWithAnnotationsCursorMapper<out T : Any>(
    private val mapper: (
        AssetUid,
        String?,
        String,
        String?,
        String?,
        String?,
        Boolean
    ) -> T,
    private val queries: AssetListsQueries
) : (SqlCursor) -> T {
    /**
     * Column 0 is decoded through the uid adapter in queries; a null in column 0, 2 or 6 throws at
     * !!, so the Boolean in column 6 must be present.
     */
    override fun invoke(cursor: SqlCursor): T = mapper.invoke(
        queries.AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1),
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getBoolean(6)!!
    )
}
