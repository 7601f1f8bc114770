/*
 * Binds the user id and the template uid for the permissions-by-template-uid granted-by-all query.
 * The user id takes both the first and the last slot.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class FormTemplatePermissionQueriesGetPermissionsByTemplateUidGrantedByAllQueryExecute1(
    private val queries: FormTemplatePermissionQueries,
    private val query: FormTemplatePermissionQueries.GetPermissionsByTemplateUidGrantedByAllQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // The user id is encoded once through the user adapter and bound at 0 and 2, on either side of
    // the template uid at 1.
    val p0 = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenId)
    statement.bindString(0, p0)
    statement.bindString(1,
        queries.FormTemplatePermissionAdapter.templateUidAdapter.encode(query.templateUid)
    )
    statement.bindString(2, p0)
  }
}
