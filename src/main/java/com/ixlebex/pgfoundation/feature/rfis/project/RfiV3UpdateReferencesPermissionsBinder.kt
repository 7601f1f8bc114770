/*
 * Binds an update of an RFI's two document-reference flags. The remove flag goes at index 0, the
 * create flag at index 1, and the encoded uid at index 2.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.RfiUid

/**
 * Functional interface used in generating the rfiV3 query [updateReferencesPermissions].
 */
internal class RfiV3UpdateReferencesPermissionsBinder(
  private val removeDocumentReference: Boolean,
  private val createDocumentReference: Boolean,
  private val queries: RfiV3Queries,
  private val uid: RfiUid,
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(sqlPreparedStatement: SqlPreparedStatement) {
      // Both flags are Booleans, so swapping these two lines still compiles but swaps the stored
      // values.
      sqlPreparedStatement.bindBoolean(0, removeDocumentReference)
      sqlPreparedStatement.bindBoolean(1, createDocumentReference)
      sqlPreparedStatement.bindString(2,
          queries.RfiV3Adapter.uidAdapter.encode(uid)
      )
  }

}
