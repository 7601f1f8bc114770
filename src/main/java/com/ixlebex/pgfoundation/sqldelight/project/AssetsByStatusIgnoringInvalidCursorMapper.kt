/*
 * Reads a seven-column result row by position and hands the values to the supplied mapper to build
 * T, decoding column 0 into an AssetUid through the asset uid adapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetUid

internal class AssetsByStatusIgnoringInvalidCursorMapper<out T : Any>(
    private val mapper: (
        uid: AssetUid,
        name: String?,
        clientAssetId: String,
        attributesJson: String?,
        thumbnailPath: String?,
        colorIndexRgb: String?,
        createdOn: Long,
    ) -> T,
    private val queries: AssetListsQueries,
) : Function1<SqlCursor, T> {
    /**
     * Only columns 0, 2 and 6 are forced non-null with !!, so a null in one of them throws.
     * Columns 1, 3, 4 and 5 pass through as nullable strings.
     */
    override fun invoke(cursor: SqlCursor): T = mapper(
        queries.AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1),
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getLong(6)!!
    )
}
