/*
 * Encodes the form instance uid through the FormFieldValue adapter and binds it at index 0, the
 * lookup's only parameter.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetByFormInstanceUidQueryBinder(
    private val queries: FormFieldValueQueries,
    private val query: FormFieldValueQueries.GetByFormInstanceUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
      with(queries.FormFieldValueAdapter) {
        executeQuery.bindString(0, formInstanceUidAdapter.encode(query.formInstanceUid))
      }
    }
}
