package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

internal class SetSubmittalAttachmentRevisionBinder(
  public val revision: Int?,
	private val queries: GGSubmittalV2AttachmentQueries,
  public val uid: GGSubmittalAttachmentUid,
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(stmt: SqlPreparedStatement) {
    // A null revision binds SQL NULL without calling revisionAdapter. Otherwise the adapter's Int
    // result is widened to Long.
    stmt.bindLong(0, revision?.let { revision -> queries.GGSubmittalV2AttachmentAdapter.revisionAdapter.encode(revision).toLong() });
    stmt.bindString(1, queries.GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid));
  }
}
