package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGIssueUid

// Binds the new title and the issue uid to the update statement.
internal class GGIssueQueriesUpdateTitle1(
  private val title: String,
  private val `receiver`: GGIssueQueries,
  private val ggIssueUid: GGIssueUid,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * The title is bound unchanged with no adapter, and index 1 always holds the issue uid.
   */
  public override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, title)
    statement.bindString(1, `receiver`.GGIssueAdapter.uidAdapter.encode(ggIssueUid))
  }
}
