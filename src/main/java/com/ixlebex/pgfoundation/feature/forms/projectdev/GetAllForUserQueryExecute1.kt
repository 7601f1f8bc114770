/*
 * Binds one user id, encoded by the user adapter, twice: to slot 0 and again to slot 1, reusing
 * the single encoded string.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetAllForUserQueryExecute1(
  private val queries: FormTemplateQueries,
  private val query: FormTemplateQueries.GetAllForUserQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    val encodedUserOxygenId = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenId)
    statement.bindString(0, encodedUserOxygenId)
    statement.bindString(1, encodedUserOxygenId)
  }
}
