/*
 * Binds the form item relationship uid at index 0, encoded through the RelationshipEntity
 * adapter's uid adapter rather than a FormFieldValue one.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetFormQuestionHasAnyPhotoReferenceQueryBinder(
    private val queries: FormFieldValueQueries,
    private val query: FormFieldValueQueries.GetFormQuestionHasAnyPhotoReferenceQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
      with(queries.RelationshipEntityAdapter) {
        executeQuery.bindString(0, uidAdapter.encode(query.formItemRelationshipUid))
      }
    }
}
