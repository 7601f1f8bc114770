/*
 * Reads one SqlCursor row of ten columns and hands them, in index order, to the supplied mapper.
 * The uid and createdAt are decoded through the AssetStatus adapters of the queries object.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class SharedStatusCursorMapper(
    private val mapper: (
        AssetStatusUid,
        AbsoluteDateTime,
        String,
        String?,
        String,
        String,
        String?,
        String?,
        Boolean?,
        Long?,
    ) -> Any,
    private val queries: AssetBulkOperationsQueries,
) : Function1<SqlCursor, Any> {
    /**
     * Columns 0, 1, 2, 4 and 5 are forced non-null and throw on null, while columns 3 and 6 to 9
     * pass through as null.
     */
    override fun invoke(cursor: SqlCursor): Any = mapper(
        queries.AssetStatusAdapter.uidAdapter.decode(cursor.getString(0)!!),
        queries.AssetStatusAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4)!!,
        cursor.getString(5)!!,
        cursor.getString(6),
        cursor.getString(7),
        cursor.getBoolean(8),
        cursor.getLong(9),
    )
}
