package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import app.cash.sqldelight.db.SqlCursor

/**
 * Maps one nine-column row to R through mapper. Column 7 is stored as text and decoded by queries'
 * createdAt adapter.
 */
internal class AssetsNoFilterOrderByNameDescCursorMapper<R>(
    private val mapper:
        (
        uid: String,
        categoryUid: String?,
        name: String,
        classUid: String?,
        systemUid: String?,
        assetParent: String?,
        rowId: Long,
        createdAt: AbsoluteDateTime,
        entityType: String,
        ) -> R,
    private val queries: AssetWithSystemsListsQueries,
) : (SqlCursor) -> R {
    /**
     * Must follow the query's column order. A null in column 0, 2, 6, 7 or 8 throws
     * NullPointerException because of the !! calls.
     */
    override fun invoke(cursor: SqlCursor): R = mapper(
        cursor.getString(0)!!,
        cursor.getString(1),
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getLong(6)!!,
        queries.AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8)!!,
    )
}
