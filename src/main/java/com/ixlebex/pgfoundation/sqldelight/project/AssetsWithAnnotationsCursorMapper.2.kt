package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import app.cash.sqldelight.db.SqlCursor

/**
 * Maps a seven-column row to R. The uid is decoded to AssetUid through queries' uid adapter, and
 * hasAnnotations comes from column 6.
 */
internal class AssetsWithAnnotationsCursorMapper<R>(
    private val mapper:
        (
        uid: AssetUid,
        categoryUid: String?,
        name: String,
        classUid: String?,
        systemUid: String?,
        assetParent: String?,
        hasAnnotations: Boolean,
        ) -> R,
    private val queries: AssetWithSystemsListsQueries,
) : (SqlCursor) -> R {
    /**
     * Column indexes must match the query's column order. A null in column 0, 2 or 6 throws
     * NullPointerException.
     */
    override fun invoke(cursor: SqlCursor): R = mapper(
        queries.AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1),
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getBoolean(6)!!,
    )
}
