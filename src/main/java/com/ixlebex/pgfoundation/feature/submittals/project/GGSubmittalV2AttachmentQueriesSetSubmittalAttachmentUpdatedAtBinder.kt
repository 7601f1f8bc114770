/*
 * Builds a statement-binding function from an optional time and an attachment uid; calling it
 * fills parameters 0 and 1 through the adapters on the given queries object.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

// Binds the encoded updated-at time (or null) and the attachment uid.
internal class GGSubmittalV2AttachmentQueriesSetSubmittalAttachmentUpdatedAtBinder(
  private val updatedAt: AbsoluteDateTime?,
  private val queries: GGSubmittalV2AttachmentQueries,
  private val uid: GGSubmittalAttachmentUid,
) : Function1<SqlPreparedStatement, Unit> by({
  /**
   * Null skips the adapter and binds SQL null.
   */
  it.bindString(0,
      updatedAt?.let { queries.GGSubmittalV2AttachmentAdapter.updatedAtAdapter.encode(it) })
  it.bindString(1,
      queries.GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
})
