/*
 * Binds the entity id prefix as the only parameter of the references-by-instance query, passing
 * the string unchanged at index 0.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetQuestionReferencesByFormInstanceUidQueryBinder(
  private val query: FormInstanceQueries.GetQuestionReferencesByFormInstanceUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.entityIdPrefix)
  }
}
