package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import app.cash.sqldelight.db.SqlCursor

/**
 * Turns one nine-column cursor row into R through mapper. It uses the createdAt adapter from
 * queries to decode column 7.
 */
internal class AssetsNoFilterOrderByCreatedDescCursorMapper<R>(
    private val mapper:
        (
        uid: String,
        categoryUid: String?,
        clientAssetId: String,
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
     * Index order must follow the query's column order. A null in column 0, 2, 6, 7 or 8 throws
     * NullPointerException.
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
