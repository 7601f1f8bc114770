/*
 * Binds the parameters of the user-uids-with-permissions-by-template-uid query. The same encoded
 * template uid fills all five of its slots.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class FormTemplatePermissionQueriesGetUserUidsWithPermissionsByTemplateUidQueryExecute1(
    private val queries: FormTemplatePermissionQueries,
    private val query: FormTemplatePermissionQueries.GetUserUidsWithPermissionsByTemplateUidQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // One encoding, through the FormTemplatePermission adapter, is reused for indexes 0 through 4.
    val p0 = queries.FormTemplatePermissionAdapter.templateUidAdapter.encode(query.templateUid)
    statement.bindString(0, p0)
    statement.bindString(1, p0)
    statement.bindString(2, p0)
    statement.bindString(3, p0)
    statement.bindString(4, p0)
  }
}
