package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGIssueUid

// Binds the new status and the issue uid to the update statement.
internal class GGIssueQueriesUpdateStatus1(
  private val status: String,
  private val `receiver`: GGIssueQueries,
  private val ggIssueUid: GGIssueUid,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * The status is bound as the raw string with no adapter, and the uid fills index 1.
   */
  public override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, status)
    statement.bindString(1, `receiver`.GGIssueAdapter.uidAdapter.encode(ggIssueUid))
  }
}
