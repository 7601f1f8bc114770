/*
 * Fills slots 0 and 1 with the same user id, encoded a single time through the user adapter, for a
 * query keyed only on that user.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetAllViewableFormTemplateUidForUserQueryExecute1(
  private val queries: FormTemplateQueries,
  private val query: FormTemplateQueries.GetAllViewableFormTemplateUidForUserQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    val encodedUserOxygenId = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenId)
    statement.bindString(0, encodedUserOxygenId)
    statement.bindString(1, encodedUserOxygenId)
  }
}
