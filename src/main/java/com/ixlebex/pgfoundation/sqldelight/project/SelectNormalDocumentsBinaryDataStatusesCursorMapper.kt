/*
 * Maps one cursor row of the binary-data status query to whatever the supplied mapper builds. The
 * status column is decoded through the queries' status adapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

/**
 * Cursor mapper for [DocumentCompositeQueries.selectNormalDocumentsBinaryDataStatuses],
 * resulting in a [SelectNormalDocumentsBinaryDataStatuses] data class.
 */
internal class SelectNormalDocumentsBinaryDataStatusesCursorMapper(
    private val mapper: (
        ownerUid_: String,
        count: Long,
        status: BinaryDownloadStatus,
        mostLocalRank: Long,
    ) -> Any,
    private val queries: DocumentCompositeQueries,
) : Function1<SqlCursor, Any> {
    override operator fun invoke(cursor: SqlCursor): Any {
        // Columns are read by index 0–3, so their order must match the query. A null in any column
        // throws.
        return mapper(
            cursor.getString(0)!!,
            cursor.getLong(1)!!,
            queries.BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(2)!!),
            cursor.getLong(3)!!,
        )
    }
}
