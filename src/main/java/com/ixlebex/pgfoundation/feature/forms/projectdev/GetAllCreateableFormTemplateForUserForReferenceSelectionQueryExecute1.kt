/*
 * Binds the encoded user id to slots 0 and 1 and the search text to slot 2. The search text is
 * bound as given, without any adapter.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetAllCreateableFormTemplateForUserForReferenceSelectionQueryExecute1(
  private val queries: FormTemplateQueries,
  private val query: FormTemplateQueries.GetAllCreateableFormTemplateForUserForReferenceSelectionQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    val encodedUserOxygenId = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenId)
    statement.bindString(0, encodedUserOxygenId)
    statement.bindString(1, encodedUserOxygenId)
    statement.bindString(2, query.searchQuery)
  }
}
