/*
 * Binds the recently-closed-templates query: the user id, encoded once through the user adapter,
 * fills indexes 0 and 1, and the limit goes last, at index 2.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetRecentlyClosedTemplatesQueryBinder(
  private val queries: FormInstanceQueries,
  private val query: FormInstanceQueries.GetRecentlyClosedTemplatesQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    val _userOxygenId = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenId)
    statement.bindString(0, _userOxygenId)
    statement.bindString(1, _userOxygenId)
    statement.bindLong(2, query.limit)
  }
}
