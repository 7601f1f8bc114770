/*
 * Binds the parameters of the form-users-by-template-uid query, and every one of them is the same
 * encoded template uid.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class FormTemplatePermissionQueriesGetFormUsersByTemplateUidQueryExecute1(
    private val queries: FormTemplatePermissionQueries,
    private val query: FormTemplatePermissionQueries.GetFormUsersByTemplateUidQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // The value is encoded once and reused because the statement takes it in five placeholders,
    // indexes 0 through 4.
    val p0 = queries.FormTemplatePermissionAdapter.templateUidAdapter.encode(query.templateUid)
    statement.bindString(0, p0)
    statement.bindString(1, p0)
    statement.bindString(2, p0)
    statement.bindString(3, p0)
    statement.bindString(4, p0)
  }
}
