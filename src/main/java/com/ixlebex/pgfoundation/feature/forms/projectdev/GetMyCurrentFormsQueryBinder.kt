/*
 * Fills in the current-forms query's parameters when SQLDelight invokes this binder with its
 * prepared statement.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetMyCurrentFormsQueryBinder(
  private val queries: FormInstanceQueries,
  private val query: FormInstanceQueries.GetMyCurrentFormsQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // The user id is encoded once and bound six times, at indexes 0 to 5, with maxResults at index
    // 6; adding a user placeholder would shift the limit's index.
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
