/*
 * Turns one SqlCursor row into a result by reading nine columns by index and handing them to the
 * supplied mapper. Only the identifier is decoded, through the GGLocation adapter of the queries
 * object.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.GGLocationUid

internal class SharedLocationCursorMapper(
    private val mapper: (
        GGLocationUid,
        String?,
        String?,
        String?,
        String?,
        String?,
        Long?,
        Long?,
        Boolean?,
    ) -> Any,
    private val queries: AssetBulkOperationsQueries,
) : Function1<SqlCursor, Any> {
    /**
     * Only column 0 is forced non-null, so a null uid throws before the mapper runs; columns 1 to
     * 8 may be null.
     */
    override fun invoke(cursor: SqlCursor): Any = mapper(
        queries.GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1),
        cursor.getString(2),
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getLong(6),
        cursor.getLong(7),
        cursor.getBoolean(8),
    )
}
