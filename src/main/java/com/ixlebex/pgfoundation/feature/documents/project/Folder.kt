package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class Folder(
    val uid: FolderUid,
    val urn: String,
    val name: String,
    val parentUid: FolderUid,
    val hidden: Boolean,
    val isRoot: Boolean,
    val uidPath: String?,
    val createdAt: AbsoluteDateTime,
    val createdByName: String,
    val updatedAt: AbsoluteDateTime,
    val updatedByName: String,
    val isTop: Boolean
) {

    /**
     * Adapters for the fields that are not stored as they are. Both folder uids become String
     * columns and the two timestamps become String columns.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<FolderUid, String>,
        val parentUidAdapter: ColumnAdapter<FolderUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
    )
}
