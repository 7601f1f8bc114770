package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

/**
 * Index 0 takes the new createdBy and index 1 the encoded row uid. This order must match the
 * statement's placeholders.
 */
internal class SetSubmittalAttachmentCreatedByBinder(
  public val createdBy: String,
	private val queries: GGSubmittalV2AttachmentQueries,
  public val uid: GGSubmittalAttachmentUid,
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(stmt: SqlPreparedStatement) {
    stmt.bindString(0, createdBy);
    stmt.bindString(1, queries.GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid));
  }
}
