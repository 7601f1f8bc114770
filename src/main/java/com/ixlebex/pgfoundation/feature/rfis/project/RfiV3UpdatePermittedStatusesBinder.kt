/*
 * Binds an update of an RFI's two permitted-status lists and its uid. Each list is turned into a
 * string by its own adapter on queries: WfUs at index 0 and WfEu at index 1. The encoded uid goes
 * at index 2.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.RfiPermittedStatusesDetails

/**
 * Functional interface used in generating the rfiV3 query [updatePermittedStatuses].
 */
internal class RfiV3UpdatePermittedStatusesBinder(
  private val permittedStatusesWfUs: List<RfiPermittedStatusesDetails>?,
  private val permittedStatusesWfEu: List<RfiPermittedStatusesDetails>?,
  private val queries: RfiV3Queries,
  private val rfiUid: RfiUid,
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(sqlPreparedStatement: SqlPreparedStatement) {
      // A null list passes null straight to bindString, without calling the adapter.
      sqlPreparedStatement.bindString(0, (permittedStatusesWfUs)?.let {
        queries.RfiV3Adapter.permittedStatusesWfUsAdapter.encode(it) })
      sqlPreparedStatement.bindString(1, (permittedStatusesWfEu)?.let {
        queries.RfiV3Adapter.permittedStatusesWfEuAdapter.encode(it) })
      sqlPreparedStatement.bindString(2,
          queries.RfiV3Adapter.uidAdapter.encode(rfiUid)
      )
  }

}
