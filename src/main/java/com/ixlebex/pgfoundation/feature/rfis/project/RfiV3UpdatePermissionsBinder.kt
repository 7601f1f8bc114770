/*
 * Binds the ten parameters, at indices 0 to 9, of an RFI permissions update. The parameters are
 * five Boolean flags, then three lists, then one more flag, then the RFI uid. Each list and the
 * uid are turned into strings by their own adapter on queries. Indices must follow the statement's
 * parameter order.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.RfiPermittedStatusesDetails
import com.ixlebex.pgfoundation.models.rfi.PermittedAttributes

/**
 * Functional interface used in generating the rfiV3 query [updatePermissions].
 */
internal class RfiV3UpdatePermissionsBinder(
  private val canCreateResponse: Boolean,
  private val canCreateComment: Boolean,
  private val canCreateResponseOnBehalf: Boolean,
  private val removeDocumentReference: Boolean,
  private val createDocumentReference: Boolean,
  private val permittedAttributes: List<PermittedAttributes>?,
  private val permittedStatusesWfUs: List<RfiPermittedStatusesDetails>?,
  private val permittedStatusesWfEu: List<RfiPermittedStatusesDetails>?,
  private val useCustomAttributes: Boolean,
  private val queries: RfiV3Queries,
  private val uid: RfiUid,
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(sqlPreparedStatement: SqlPreparedStatement) {
      sqlPreparedStatement.bindBoolean(0, canCreateResponse)
      sqlPreparedStatement.bindBoolean(1, canCreateComment)
      sqlPreparedStatement.bindBoolean(2, canCreateResponseOnBehalf)
      sqlPreparedStatement.bindBoolean(3, removeDocumentReference)
      sqlPreparedStatement.bindBoolean(4, createDocumentReference)
      // Each nullable list goes through its adapter only when it is present. A null list reaches
      // bindString as null. An empty list is still passed to its adapter.
      sqlPreparedStatement.bindString(5, (permittedAttributes)?.let {
        queries.RfiV3Adapter.permittedAttributesAdapter.encode(it) })
      sqlPreparedStatement.bindString(6, (permittedStatusesWfUs)?.let {
        queries.RfiV3Adapter.permittedStatusesWfUsAdapter.encode(it) })
      sqlPreparedStatement.bindString(7, (permittedStatusesWfEu)?.let {
        queries.RfiV3Adapter.permittedStatusesWfEuAdapter.encode(it) })
      // useCustomAttributes sits at index 8, after the list columns, apart from the flags at
      // indices 0 to 4.
      sqlPreparedStatement.bindBoolean(8, useCustomAttributes)
      sqlPreparedStatement.bindString(9,
          queries.RfiV3Adapter.uidAdapter.encode(uid)
      )
  }

}
