package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid

// Binds the new type uid (or null) and the issue uid to the update statement.
internal class GGIssueQueriesUpdateType1(
  private val typeUid: GGIssueTypeUid?,
  private val `receiver`: GGIssueQueries,
  private val ggIssueUid: GGIssueUid,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * The type uid goes through its adapter only when non-null, and null binds SQL NULL.
   */
  public override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0,
        typeUid?.let { `receiver`.GGIssueAdapter.typeUidAdapter.encode(it) })
    // The issue uid fills the second placeholder.
    statement.bindString(1, `receiver`.GGIssueAdapter.uidAdapter.encode(ggIssueUid))
  }
}
