/*
 * Encodes the user id once through the user adapter and binds that same string to slots 0 and 1,
 * the only two parameters this statement receives.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetAllCreateableFormTemplateAsFilterableQueryExecute1(
  private val queries: FormTemplateQueries,
  private val query: FormTemplateQueries.GetAllCreateableFormTemplateAsFilterableQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    val encodedUserOxygenId = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenId)
    statement.bindString(0, encodedUserOxygenId)
    statement.bindString(1, encodedUserOxygenId)
  }
}
