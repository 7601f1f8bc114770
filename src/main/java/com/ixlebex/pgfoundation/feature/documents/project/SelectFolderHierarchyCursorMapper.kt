/*
 * Maps a three-column hierarchy row, holding a folder UID, a parent UID and a deleted flag, into a
 * caller-chosen T.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FolderUid

internal class SelectFolderHierarchyCursorMapper<T : Any>(
  private val mapper: (
    uid: FolderUid,
    parentUid: FolderUid,
    isDeleted: Boolean
  ) -> T,
  private val queries: FolderQueries
) : Function1<SqlCursor, T> {
  /**
   * Both UIDs go through FolderAdapter decoders. A null in any of the three columns throws at its
   * !!.
   */
  override fun invoke(cursor: SqlCursor) = mapper(
    queries.FolderAdapter.uidAdapter.decode(cursor.getString(0)!!),
    queries.FolderAdapter.parentUidAdapter.decode(cursor.getString(1)!!),
    cursor.getBoolean(2)!!
  )
}
