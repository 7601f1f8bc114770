/*
 * Maps one folder-tree row plus a document count into a caller-chosen T by reading fifteen columns
 * by position: the fourteen of SelectFolderTreeCursorMapper, followed by the count.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The mapper's parameter order is the column order, so adding or moving a column means changing
 * both.
 */
internal class SelectFolderTreeWithDocumentsCountCursorMapper<T : Any>(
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
    path: String,
    count: Long?
  ) -> T,
  private val queries: FolderQueries
) : Function1<SqlCursor, T> {
  /**
   * Column 14 is read without !!, so a null count reaches mapper as null instead of throwing the
   * way columns 12 and 13 would.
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
    cursor.getString(13)!!,
    cursor.getLong(14)
  )
}
