/*
 * Binds the encoded user id of the permissions-by-user granted-by-all query into both of its
 * parameter slots.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class FormTemplatePermissionQueriesGetPermissionsByUserGrantedByAllQueryExecute1(
    private val queries: FormTemplatePermissionQueries,
    private val query: FormTemplatePermissionQueries.GetPermissionsByUserGrantedByAllQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Encoding once guarantees that indexes 0 and 1 receive identical values.
    val p0 = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenId)
    statement.bindString(0, p0)
    statement.bindString(1, p0)
  }
}
