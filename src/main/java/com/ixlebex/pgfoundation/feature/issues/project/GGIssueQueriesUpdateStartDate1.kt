package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

// Binds the new start date (or null) and the issue uid to the update statement.
internal class GGIssueQueriesUpdateStartDate1(
  private val startDate: RelativeDate?,
  private val `receiver`: GGIssueQueries,
  private val ggIssueUid: GGIssueUid,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Zero-based indices: the date fills the first placeholder and the issue uid the second.
   */
  public override fun invoke(statement: SqlPreparedStatement) {
    // A null date binds SQL NULL without calling the adapter.
    statement.bindString(0,
        startDate?.let { `receiver`.GGIssueAdapter.startDateAdapter.encode(it) })
    statement.bindString(1, `receiver`.GGIssueAdapter.uidAdapter.encode(ggIssueUid))
  }
}
