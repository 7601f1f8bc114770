/*
 * Encodes the single template uid with the template uid adapter and binds it to slot 0, the
 * statement's only parameter.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetByUidQueryExecute1(
  private val queries: FormTemplateQueries,
  private val query: FormTemplateQueries.GetByUidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    val encodedUid = queries.FormTemplateAdapter.uidAdapter.encode(query.uid)
    statement.bindString(0, encodedUid)
  }
}
