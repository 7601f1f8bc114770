package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetUid

internal class AssetsWithUnspecifiedStatusByCategoryCursorMapper(
    private val mapper: Function7<AssetUid, String?, String, String, String, String?, Long, Any>,
    private val queries: AssetWithSystemsListsQueries,
) : Function1<SqlCursor, Any?> {
    /**
     * Columns are read by index 0 to 6, so the select order must not change. A null in columns 0,
     * 2, 3, 4 or 6 throws on `!!`.
     */
    override fun invoke(cursor: SqlCursor): Any? {
        return mapper(
            queries.AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1),
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5),
            cursor.getLong(6)!!,
        )
    }
}
