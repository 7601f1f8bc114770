/*
 * Reads one SqlCursor row of eight columns and passes them to the supplied mapper. Only the uid is
 * decoded, through the AssetStatusStepSet adapter of the queries object.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetStatusStepSetUid

internal class StatusStepSetCursorMapper(
    private val mapper: (
        AssetStatusStepSetUid,
        String?,
        String?,
        Boolean?,
        Boolean,
        String?,
        String,
        Long,
    ) -> Any,
    private val queries: AssetBulkOperationsQueries,
) : Function1<SqlCursor, Any> {
    /**
     * Indexes 0, 4, 6 and 7 are forced non-null and throw on null; the other columns may be null.
     */
    override fun invoke(cursor: SqlCursor): Any = mapper(
        queries.AssetStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1),
        cursor.getString(2),
        cursor.getBoolean(3),
        cursor.getBoolean(4)!!,
        cursor.getString(5),
        cursor.getString(6)!!,
        cursor.getLong(7)!!,
    )
}
