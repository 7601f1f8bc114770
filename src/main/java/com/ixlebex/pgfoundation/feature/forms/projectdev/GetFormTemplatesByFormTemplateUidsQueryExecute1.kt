/*
 * Binds each uid in the query's collection, encoded by the template uid adapter, to slots 0
 * through size minus one in iteration order. An empty collection binds nothing.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetFormTemplatesByFormTemplateUidsQueryExecute1(
  private val query: FormTemplateQueries.GetFormTemplatesByFormTemplateUidsQuery<*>,
  private val queries: FormTemplateQueries,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    for ((index, formTemplateUid) in query.uid.withIndex()) {
      val encodedFormTemplateUid = queries.FormTemplateAdapter.uidAdapter.encode(formTemplateUid)
      statement.bindString(index, encodedFormTemplateUid)
    }
  }
}
