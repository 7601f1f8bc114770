/*
 * Binds the attachments-by-instance query's single parameter, the raw form instance uid, at index
 * 0 with no adapter encoding.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetQuestionAttachmentsByFormInstanceUidQueryBinder(
  private val query: FormInstanceQueries.GetQuestionAttachmentsByFormInstanceUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.formInstanceUid)
  }
}
