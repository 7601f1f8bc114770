/*
 * Binds the template uids of a collection to consecutive zero-based slots of the prepared
 * statement, in the order the collection iterates, encoding each one through the template uid
 * adapter.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.FormTemplateUid

internal class FormTemplateQueriesDelete1(
  private val uid: Collection<FormTemplateUid>,
  private val queries: FormTemplateQueries,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    for ((index, formTemplateUid) in this@FormTemplateQueriesDelete1.uid.withIndex()) {
      val encodedFormTemplateUid = queries.FormTemplateAdapter.uidAdapter.encode(formTemplateUid)
      // Slot i gets the i-th uid, so three uids fill slots 0, 1 and 2.
      statement.bindString(index, encodedFormTemplateUid)
    }
  }
}
