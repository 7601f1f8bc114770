/*
 * Binds each domain entity id of the attachments query, unencoded, to consecutive indexes starting
 * at 0.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetQuestionAttachmentsByDomainEntityIdsQueryBinder(
  private val query: FormInstanceQueries.GetQuestionAttachmentsByDomainEntityIdsQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Indexes follow list order, so three ids go to 0, 1 and 2; an empty list binds nothing.
    query.domainEntityIds.forEachIndexed { index, item ->
      statement.bindString(index, item)
    }
  }
}
