package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

internal class SetSubmittalAttachmentNameBinder(
  public val name: String,
	private val queries: GGSubmittalV2AttachmentQueries,
  public val uid: GGSubmittalAttachmentUid,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * The name is bound raw at index 0. The uid goes through uidAdapter at index 1, matching its
   * stored encoding.
   */
  public override operator fun invoke(stmt: SqlPreparedStatement) {
    stmt.bindString(0, name);
    stmt.bindString(1, queries.GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid));
  }
}
