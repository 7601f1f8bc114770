/*
 * Binds the query's template uid at index 0 before the get-by-template-uid statement runs; it is
 * encoded by the FormTemplatePermission template uid adapter and is the only value bound.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class FormTemplatePermissionQueriesGetByTemplateUidQueryExecute1(
    private val queries: FormTemplatePermissionQueries,
    private val query: FormTemplatePermissionQueries.GetByTemplateUidQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0,
        queries.FormTemplatePermissionAdapter.templateUidAdapter.encode(query.templateUid)
    )
  }
}
