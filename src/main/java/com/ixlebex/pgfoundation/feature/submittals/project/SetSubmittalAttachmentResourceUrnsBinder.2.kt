package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

internal class SetSubmittalAttachmentResourceUrnsBinder(
  public val resourceUrns: String,
	private val queries: GGSubmittalV2AttachmentQueries,
  public val uid: GGSubmittalAttachmentUid,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * resourceUrns is bound as one plain string at index 0. The encoded uid at index 1 selects the
   * row.
   */
  public override operator fun invoke(stmt: SqlPreparedStatement) {
    stmt.bindString(0, resourceUrns);
    stmt.bindString(1, queries.GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid));
  }
}
