/*
 * Reads one cursor row and passes its nine columns to the supplied mapper. The uid and
 * creation-time columns are decoded through the AssetSystem adapters on queries.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class SelectSystemsListbyUidsCursorMapper(
    private val mapper: Function9<AssetSystemUid, String?, String, String?, String?, String?, Long, AbsoluteDateTime, String, Any>,
    private val queries: AssetWithSystemsListsQueries,
) : Function1<SqlCursor, Any?> {
    override fun invoke(cursor: SqlCursor): Any? {
        // Columns 0 to 8 must follow the query's select order. A null in a column read with !!
        // throws NullPointerException.
        return mapper(
            queries.AssetSystemAdapter.uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1),
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5),
            cursor.getLong(6)!!,
            queries.AssetSystemAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
            cursor.getString(8)!!,
        )
    }
}
