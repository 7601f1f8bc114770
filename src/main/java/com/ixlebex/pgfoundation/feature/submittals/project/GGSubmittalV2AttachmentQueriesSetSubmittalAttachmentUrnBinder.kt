/*
 * Holds an urn and an attachment uid and, when applied to a prepared statement, binds them at
 * indices 0 and 1.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

internal class GGSubmittalV2AttachmentQueriesSetSubmittalAttachmentUrnBinder(
  private val urn: String,
  private val queries: GGSubmittalV2AttachmentQueries,
  private val uid: GGSubmittalAttachmentUid,
) : Function1<SqlPreparedStatement, Unit> by({
  /**
   * The urn is bound raw, unlike the uid below.
   */
  it.bindString(0, urn)
  it.bindString(1,
      queries.GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
})
