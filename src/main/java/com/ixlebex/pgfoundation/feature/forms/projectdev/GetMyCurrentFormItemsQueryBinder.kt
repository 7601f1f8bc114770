/*
 * Supplies the parameters of the current-form-items query as a function that SQLDelight calls with
 * its prepared statement.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetMyCurrentFormItemsQueryBinder(
  private val queries: FormInstanceQueries,
  private val query: FormInstanceQueries.GetMyCurrentFormItemsQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // The user id is encoded once, and that one string fills indexes 0 through 5, so all six user
    // placeholders compare against the same value; the limit goes last, at index 6.
    val _userOxygenUid = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenUid)
    statement.bindString(0, _userOxygenUid)
    statement.bindString(1, _userOxygenUid)
    statement.bindString(2, _userOxygenUid)
    statement.bindString(3, _userOxygenUid)
    statement.bindString(4, _userOxygenUid)
    statement.bindString(5, _userOxygenUid)
    statement.bindLong(6, query.maxResults)
  }
}
