/*
 * Turns an optional list of custom attributes into one string through the attributes adapter, then
 * binds it at index 0, with the encoded RFI uid at index 1.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.CustomAttribute

private class RfiV3QueriesUpdateCustomAttributes1(
  private val customAttributes: List<CustomAttribute>?,
  private val queries: RfiV3Queries,
  private val rfiUid: RfiUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(execute: SqlPreparedStatement) {
    // A null list is bound as SQL NULL, but an empty list still goes through the adapter.
    execute.bindString(0,
        if(customAttributes != null)
            queries.RfiV3Adapter.customAttributesAdapter.encode(customAttributes)
        else null)
    execute.bindString(1, queries.RfiV3Adapter.uidAdapter.encode(rfiUid))
  }
}
