/*
 * Builds a statement-binding function: parameter 0 gets the optional urn version as a long,
 * parameter 1 the encoded uid.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

// Binds the encoded urn version (or null) and the attachment uid.
internal class GGSubmittalV2AttachmentQueriesSetSubmittalAttachmentUrnVersionBinder(
  private val urnVersion: Int?,
  private val queries: GGSubmittalV2AttachmentQueries,
  private val uid: GGSubmittalAttachmentUid,
) : Function1<SqlPreparedStatement, Unit> by({
  /**
   * Null binds SQL null; otherwise the adapter's encoded value is widened with toLong.
   */
  it.bindLong(0,
      urnVersion?.let { queries.GGSubmittalV2AttachmentAdapter.urnVersionAdapter.encode(it).toLong()
      })
  it.bindString(1,
      queries.GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
})
