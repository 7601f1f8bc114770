package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import app.cash.sqldelight.db.SqlCursor

/**
 * Maps one nine-column row to R. The third column here is name rather than clientAssetId, and
 * createdAt is decoded through queries' adapter.
 */
internal class AssetsNoFilterOrderByNameAscCursorMapper<R>(
    private val mapper: (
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
     * Indexes are tied to the select's column order. Each !! throws NullPointerException when a
     * non-nullable column is null.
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
