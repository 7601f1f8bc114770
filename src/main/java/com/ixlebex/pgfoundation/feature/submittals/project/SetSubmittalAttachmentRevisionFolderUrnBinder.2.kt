package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

internal class SetSubmittalAttachmentRevisionFolderUrnBinder(
  public val revisionFolderUrn: String,
	private val queries: GGSubmittalV2AttachmentQueries,
  public val uid: GGSubmittalAttachmentUid,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Index 0 takes the new folder urn and index 1 the uid encoded by uidAdapter. Keep this order.
   */
  public override operator fun invoke(stmt: SqlPreparedStatement) {
    stmt.bindString(0, revisionFolderUrn);
    stmt.bindString(1, queries.GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid));
  }
}
