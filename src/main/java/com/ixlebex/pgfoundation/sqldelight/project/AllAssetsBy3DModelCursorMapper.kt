/*
 * Maps one cursor row to a T by reading columns 0 to 3 by position and passing the values to the
 * supplied mapper, decoding the uid on the way.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetUid

internal class AllAssetsBy3DModelCursorMapper<out T : Any>(
    private val mapper: (
        uid: AssetUid,
        modelElementId: Long?,
        colorIndex: String,
        placementId: Long,
    ) -> T,
    private val queries: AssetListsQueries,
) : Function1<SqlCursor, T> {
    /**
     * Column 0 goes through the asset uid adapter, and the !! on columns 0, 2 and 3 throws if they
     * are null, while column 1 stays nullable.
     */
    override fun invoke(cursor: SqlCursor): T = mapper(
        queries.AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getLong(1),
        cursor.getString(2)!!,
        cursor.getLong(3)!!
    )
}
