/*
 * Supplies the form-companies-by-template-uid statement with its single bound value, the query's
 * template uid, encoded through the FormTemplatePermission adapter and placed at index 0.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class FormTemplatePermissionQueriesGetFormCompaniesByTemplateUidQueryExecute1(
    private val queries: FormTemplatePermissionQueries,
    private val query: FormTemplatePermissionQueries.GetFormCompaniesByTemplateUidQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0,
        queries.FormTemplatePermissionAdapter.templateUidAdapter.encode(query.templateUid)
    )
  }
}
