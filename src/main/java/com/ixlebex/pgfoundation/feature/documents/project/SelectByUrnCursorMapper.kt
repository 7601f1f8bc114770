/*
 * Turns one row of the folder-by-URN query into a caller-chosen T by reading twelve columns by
 * position and passing them to mapper in that order.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Column index order must match the query's select list.
 */
internal class SelectByUrnCursorMapper<T : Any>(
  private val mapper: (
    uid: FolderUid,
    urn_: String,
    name: String,
    parentUid: FolderUid,
    isDeleted: Boolean,
    isPlaceholder: Boolean,
    description: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isHidden: Boolean
  ) -> T,
  private val queries: FolderQueries
) : Function1<SqlCursor, T> {
  /**
   * Columns 0, 3, 7 and 9 are decoded through queries.FolderAdapter. Only column 6 may be null; a
   * null in any other column throws at its !!.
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
    cursor.getBoolean(11)!!
  )
}
