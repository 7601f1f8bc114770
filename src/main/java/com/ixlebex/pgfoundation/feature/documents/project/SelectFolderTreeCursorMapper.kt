/*
 * Maps one folder-tree row into a caller-chosen T. The first twelve columns are read exactly as in
 * SelectByUrnCursorMapper, followed by sortKey and path, and all fourteen values are passed to
 * mapper by position.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class SelectFolderTreeCursorMapper<T : Any>(
  private val mapper: (
    uid_: FolderUid,
    urn: String,
    name: String,
    parentUid: FolderUid,
    isDeleted: Boolean,
    isPlaceholder: Boolean,
    description: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isHidden: Boolean,
    sortKey: Long,
    path: String
  ) -> T,
  private val queries: FolderQueries
) : Function1<SqlCursor, T> {
  /**
   * Columns 12 (sortKey) and 13 (path) are asserted non-null, like every column except 6, so a row
   * lacking either throws a NullPointerException.
   */
  override fun invoke(cursor: SqlCursor) = mapper(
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
    cursor.getBoolean(11)!!,
    cursor.getLong(12)!!,
    cursor.getString(13)!!
  )
}
