/*
 * Binds a template lookup with user permissions. The encoded user id goes to slots 0 and 2, and
 * the encoded template uid goes to slot 1 between them. The user id is encoded only once.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetWithPermissionsByUidQueryExecute1(
  private val queries: FormTemplateQueries,
  private val query: FormTemplateQueries.GetWithPermissionsByUidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    val encodedUserOxygenId = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenId)
    statement.bindString(0, encodedUserOxygenId)
    val encodedFormTemplateUid = queries.FormTemplateAdapter.uidAdapter.encode(query.formTemplateUid)
    statement.bindString(1, encodedFormTemplateUid)
    statement.bindString(2, encodedUserOxygenId)
  }
}
