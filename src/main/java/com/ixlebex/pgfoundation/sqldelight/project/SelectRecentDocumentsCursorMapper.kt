/*
 * Maps one 23-column row of the recent-documents query to the supplied mapper's result. Each
 * column is read by a fixed index, and custom-typed columns are decoded through the queries'
 * document and binary-data adapters. The values are passed to the mapper in column order, so the
 * query's column list, these indexes and the mapper's parameters must stay aligned.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Cursor mapper for [DocumentCompositeQueries.selectRecentDocumentsMostRecentlyAccessedFirst],
 * resulting in a [SelectRecentDocumentsMostRecentlyAccessedFirst] data class.
 */
internal class SelectRecentDocumentsCursorMapper(
    private val mapper: (
        uid: DocumentUid,
        lineageUrn: URN,
        urn: URN?,
        name: String,
        description: String,
        storageBucketKey: String,
        storageObjectKey: String,
        sizeBytes: Long,
        caption: String?,
        parentFolderUid: FolderUid,
        position: Long,
        pageCount: Long?,
        versionUid: DocumentVersionUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        createdByName: String,
        updatedAt: AbsoluteDateTime,
        updatedBy: String,
        updatedByName: String,
        derivativeState: DbEnum<DocumentDerivativeState>,
        extra1: String?,
        extra2: String?,
        type: BinaryType?,
    ) -> Any,
    private val queries: DocumentCompositeQueries,
) : Function1<SqlCursor, Any> {
    /**
     * All arguments are decoded before the mapper is called, so an adapter failure on any column
     * aborts the whole row.
     */
    override operator fun invoke(cursor: SqlCursor): Any {
        // Columns 0–19, apart from 2, 8 and 11, are required and throw NullPointerException when
        // null. Columns 2 and 22 are decoded only when present and otherwise stay null. Columns 8,
        // 11, 20 and 21 pass through as read. For example, a null column 2 gives urn = null
        // without calling latestBubbleUrnAdapter.
        return mapper(
            queries.DocumentAdapter.uidAdapter.decode(cursor.getString(0)!!),
            queries.DocumentAdapter.lineageUrnAdapter.decode(cursor.getString(1)!!),
            cursor.getString(2)?.let { queries.DocumentAdapter.latestBubbleUrnAdapter.decode(it) },
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5)!!,
            cursor.getString(6)!!,
            cursor.getLong(7)!!,
            cursor.getString(8),
            queries.DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(9)!!),
            cursor.getLong(10)!!,
            cursor.getLong(11),
            queries.DocumentAdapter.versionUidAdapter.decode(cursor.getString(12)!!),
            queries.DocumentAdapter.createdAtAdapter.decode(cursor.getString(13)!!),
            cursor.getString(14)!!,
            cursor.getString(15)!!,
            queries.DocumentAdapter.updatedAtAdapter.decode(cursor.getString(16)!!),
            cursor.getString(17)!!,
            cursor.getString(18)!!,
            queries.DocumentAdapter.derivativeStateAdapter.decode(cursor.getString(19)!!),
            cursor.getString(20),
            cursor.getString(21),
            cursor.getString(22)?.let { queries.BinaryDataAdapter.typeAdapter.decode(it) },
        )
    }
}
