/*
 * Binds the status lookup's single parameter, the uid encoded through the form instance uid
 * adapter, at index 0.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetStatusByUidQueryBinder(
  private val queries: FormInstanceQueries,
  private val query: FormInstanceQueries.GetStatusByUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, queries.FormInstanceAdapter.uidAdapter.encode(query.uid))
  }
}
