package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

internal class SetSubmittalAttachmentIsFileUploadedBinder(
  public val isFileUploaded: Boolean,
	private val queries: GGSubmittalV2AttachmentQueries,
  public val uid: GGSubmittalAttachmentUid,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Index 0 takes the flag through bindBoolean and index 1 the encoded uid. The order must match
   * the statement's placeholders.
   */
  public override operator fun invoke(stmt: SqlPreparedStatement) {
    stmt.bindBoolean(0, isFileUploaded);
    stmt.bindString(1, queries.GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid));
  }
}
