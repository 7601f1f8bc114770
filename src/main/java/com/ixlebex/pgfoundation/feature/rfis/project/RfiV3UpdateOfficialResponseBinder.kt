/*
 * Binds the five parameters of an RFI official-response update to a prepared statement by
 * position, with the RFI uid last at index 4. The optional timestamp and the uid are turned into
 * strings by the adapters on queries. The three text values are bound as given.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Functional interface used in generating the rfiV3 query [updateOfficialResponse].
 */
internal class RfiV3UpdateOfficialResponseBinder(
  private val officialResponse: String,
  private val officialResponseStatus: String,
  private val respondedBy: String,
  private val respondedAt: AbsoluteDateTime?,
  private val queries: RfiV3Queries,
  private val rfiUid: RfiUid,
) : (SqlPreparedStatement) -> Unit {
  /**
   * All five values are strings, so swapping two of these calls still compiles but binds values to
   * the wrong parameters.
   */
  public override fun invoke(sqlPreparedStatement: SqlPreparedStatement) {
      sqlPreparedStatement.bindString(0, officialResponse)
      sqlPreparedStatement.bindString(1, officialResponseStatus)
      sqlPreparedStatement.bindString(2, respondedBy)
      // A null respondedAt skips the adapter, and null is passed to bindString.
      sqlPreparedStatement.bindString(3, (respondedAt)?.let {
        queries.RfiV3Adapter.respondedAtAdapter.encode(it) })
      sqlPreparedStatement.bindString(4,
          queries.RfiV3Adapter.uidAdapter.encode(rfiUid)
      )
  }

}
