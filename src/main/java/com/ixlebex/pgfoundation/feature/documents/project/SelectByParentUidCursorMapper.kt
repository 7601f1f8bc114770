/*
 * Maps one cursor row to the caller's mapper in the same way as SelectAllCursorMapper, decoding
 * the uid, the parent uid and the created and updated times from strings through the FolderAdapter
 * held by queries.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class SelectByParentUidCursorMapper(
    private val mapper: (
        FolderUid,
        String,
        String,
        FolderUid,
        Boolean,
        Boolean,
        String?,
        AbsoluteDateTime,
        String,
        AbsoluteDateTime,
        String,
        Boolean
    ) -> Any,
    private val queries: FolderQueries,
) : Function1<SqlCursor, Any> {
    /**
     * Indices 0 to 11 must match the column order of the select; a null in any column except 6
     * throws at its !!, while index 6 passes null through.
     */
    override fun invoke(cursor: SqlCursor): Any = mapper(
        queries.FolderAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        queries.FolderAdapter.parentUidAdapter.decode(cursor.getString(3)!!),
        cursor.getBoolean(4)!!,
        cursor.getBoolean(5)!!,
        cursor.getString(6),
        queries.FolderAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8)!!,
        queries.FolderAdapter.updatedAtAdapter.decode(cursor.getString(9)!!),
        cursor.getString(10)!!,
        cursor.getBoolean(11)!!
    )
}
