/*
 * Binds the parameters of the per-user, per-status form count query. The status list can be any
 * length, so each index after it is computed from the list size.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetProjectFormCountsByUserAndStatusQueryBinder(
  private val queries: FormInstanceQueries,
  private val query: FormInstanceQueries.GetProjectFormCountsByUserAndStatusQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    val _userOxygenUid = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenUid)
    statement.bindString(0, _userOxygenUid)
    // Status parameters follow the first user parameter, so they start at index 1.
    query.statuses.forEachIndexed { index, item ->
      statement.bindString(index + 1, queries.FormInstanceAdapter.statusAdapter.encode(item))
    }
    // The last two user slots come after the statuses. With two statuses they land at 3 and 4, and
    // with an empty list they land at 1 and 2.
    statement.bindString(query.statuses.size + 1, _userOxygenUid)
    statement.bindString(query.statuses.size + 2, _userOxygenUid)
  }
}
