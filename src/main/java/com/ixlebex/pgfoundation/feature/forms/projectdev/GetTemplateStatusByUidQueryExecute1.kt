/*
 * Binds one template uid, encoded by the template uid adapter, to slot 0. This is the only
 * parameter the status lookup statement takes.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetTemplateStatusByUidQueryExecute1(
  private val queries: FormTemplateQueries,
  private val query: FormTemplateQueries.GetTemplateStatusByUidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    val encodedUid = queries.FormTemplateAdapter.uidAdapter.encode(query.uid)
    statement.bindString(0, encodedUid)
  }
}
