package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGRootCauseUid

// Binds the new root cause uid (or null) and the issue uid to the update statement.
internal class GGIssueQueriesUpdateRootCauseUid1(
  private val rootCauseUid: GGRootCauseUid?,
  private val `receiver`: GGIssueQueries,
  private val ggIssueUid: GGIssueUid,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Indices are zero-based and must follow the placeholder order in the statement.
   */
  public override fun invoke(statement: SqlPreparedStatement) {
    // A null root cause skips the adapter and binds SQL NULL.
    statement.bindString(0, rootCauseUid?.let{ `receiver`.GGIssueAdapter.rootCauseUidAdapter.encode(it) })
    statement.bindString(1, `receiver`.GGIssueAdapter.uidAdapter.encode(ggIssueUid))
  }
}
