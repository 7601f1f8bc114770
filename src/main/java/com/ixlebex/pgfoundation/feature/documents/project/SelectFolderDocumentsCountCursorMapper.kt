/*
 * Maps a two-column row, a folder UID and a document count, into a caller-chosen T.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FolderUid

internal class SelectFolderDocumentsCountCursorMapper<T : Any>(
  private val mapper: (
    folderUid: FolderUid,
    count: Long?
  ) -> T,
  private val queries: FolderQueries
) : Function1<SqlCursor, T> {
  /**
   * The UID uses DocumentAdapter's decoder rather than FolderAdapter's. The count is read without
   * !!, so a null passes through.
   */
  override fun invoke(cursor: SqlCursor) = mapper(
    queries.DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(0)!!),
    cursor.getLong(1)
  )
}
