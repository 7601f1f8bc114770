/*
 * Encodes the query's user id once with the user adapter and binds the result to both slot 0 and
 * slot 1 of the statement.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetAllCreateableFormTemplateForUserQueryExecute1(
  private val queries: FormTemplateQueries,
  private val query: FormTemplateQueries.GetAllCreateableFormTemplateForUserQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    val encodedUserOxygenId = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenId)
    statement.bindString(0, encodedUserOxygenId)
    statement.bindString(1, encodedUserOxygenId)
  }
}
