/*
 * Binds an update of an RFI's type. The optional type id is encoded by its own adapter and bound
 * at index 0. The RFI uid, encoded by the uid adapter, is bound at index 1.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.RfiUid

/**
 * Functional interface used in generating the rfiV3 query [updateRfiType].
 */
internal class RfiV3UpdateRfiTypeBinder(
  private val rfiTypeId: RfiTypeUid?,
  private val queries: RfiV3Queries,
  private val rfiUid: RfiUid,
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(sqlPreparedStatement: SqlPreparedStatement) {
      // A null rfiTypeId skips the adapter, and null is bound.
      sqlPreparedStatement.bindString(0, (rfiTypeId)?.let {
        queries.RfiV3Adapter.rfiTypeIdAdapter.encode(it) })
      sqlPreparedStatement.bindString(1,
          queries.RfiV3Adapter.uidAdapter.encode(rfiUid)
      )
  }

}
