/*
 * Maps one cursor row of the document status query to the supplied mapper's result. The third
 * column's text is decoded through the queries' status adapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

/**
 * Cursor mapper for [DocumentCompositeQueries.selectNormalDocumentsStatuses],
 * resulting in a [SelectNormalDocumentsStatuses] data class.
 */
internal class SelectNormalDocumentsStatusesCursorMapper(
    private val mapper: (
        ownerUid: String,
        count: Long,
        status: BinaryDownloadStatus,
    ) -> Any,
    private val queries: DocumentCompositeQueries,
) : Function1<SqlCursor, Any> {
    override operator fun invoke(cursor: SqlCursor): Any {
        // Indexes 0, 1 and 2 must follow the query's column order. A null in any of them throws
        // NullPointerException.
        return mapper(
            cursor.getString(0)!!,
            cursor.getLong(1)!!,
            queries.BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(2)!!),
        )
    }
}
