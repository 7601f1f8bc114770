/*
 * Binds each relationship entity uid of the references query, after encoding it through the
 * relationship entity uid adapter, to consecutive indexes from 0.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetQuestionReferencesByRelationshipEntityUidsQueryBinder(
  private val query: FormInstanceQueries.GetQuestionReferencesByRelationshipEntityUidsQuery<*>,
  private val queries: FormInstanceQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Binding follows list order, so two uids fill indexes 0 and 1; an empty list binds nothing.
    query.relationshipEntityUids.forEachIndexed { index, item ->
      statement.bindString(index, queries.RelationshipEntityAdapter.uidAdapter.encode(item))
    }
  }
}
