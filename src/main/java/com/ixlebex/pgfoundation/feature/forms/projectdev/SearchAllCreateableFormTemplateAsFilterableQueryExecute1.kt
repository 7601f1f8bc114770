/*
 * Binds the user id to slots 0 and 1, encoding it once through the user adapter, and binds the
 * search text unchanged to slot 2.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SearchAllCreateableFormTemplateAsFilterableQueryExecute1(
  private val queries: FormTemplateQueries,
  private val query: FormTemplateQueries.SearchAllCreateableFormTemplateAsFilterableQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    val encodedUserOxygenId = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenId)
    statement.bindString(0, encodedUserOxygenId)
    statement.bindString(1, encodedUserOxygenId)
    statement.bindString(2, query.searchQuery)
  }
}
