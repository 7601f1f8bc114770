/*
 * Binds an attachments-folder update. Slot 0 takes the new folder, with null binding NULL, and
 * slot 1 takes the uid encoded by uidAdapter to select the row.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.CorrThreadUid

internal class CorrThreadQueriesUpdateAttachmentsFolder1(
  private val attachmentsFolder: String?,
  private val queries: CorrThreadQueries,
  private val uid: CorrThreadUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, attachmentsFolder)
    statement.bindString(1, queries.CorrThreadAdapter.uidAdapter.encode(uid))
  }
}
