/*
 * Binds FormInstance uids, each encoded to a string by the uid adapter, into a prepared statement.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.FormInstanceUid

internal class FormInstanceDeleteBinder(
  private val uids: Collection<FormInstanceUid>,
  private val queries: FormInstanceQueries
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Positions start at 0 and follow the collection's iteration order; an empty collection binds
    // nothing.
    uids.forEachIndexed { index: Int, t: FormInstanceUid ->
        statement.bindString(index, queries.FormInstanceAdapter.uidAdapter.encode(t))
    }
  }
}
