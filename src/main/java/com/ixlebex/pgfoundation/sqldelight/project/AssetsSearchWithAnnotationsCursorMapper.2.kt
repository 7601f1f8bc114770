package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import app.cash.sqldelight.db.SqlCursor

/**
 * Maps a seven-column search row to R. Column 0 is decoded into AssetUid by queries' uid adapter
 * rather than read as a plain String.
 */
internal class AssetsSearchWithAnnotationsCursorMapper<R>(
    private val mapper:
        (
        uid: AssetUid,
        categoryUid: String?,
        clientAssetId: String,
        classUid: String?,
        systemUid: String?,
        assetParent: String?,
        hasAnnotations: Boolean,
        ) -> R,
    private val queries: AssetWithSystemsListsQueries,
) : (SqlCursor) -> R {
    /**
     * Column 6 is read as Boolean. Each !! throws NullPointerException if that column is null.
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
