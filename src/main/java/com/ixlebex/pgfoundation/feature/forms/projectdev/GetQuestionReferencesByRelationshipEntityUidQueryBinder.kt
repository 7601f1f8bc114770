/*
 * Binds the relationship entity uid as the sole parameter at index 0, after encoding it with the
 * RelationshipEntity uid adapter.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetQuestionReferencesByRelationshipEntityUidQueryBinder(
    private val queries: FormFieldValueQueries,
    private val query: FormFieldValueQueries.GetQuestionReferencesByRelationshipEntityUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
      with(queries.RelationshipEntityAdapter) {
        executeQuery.bindString(0, uidAdapter.encode(query.relationshipEntityUid))
      }
    }
}
