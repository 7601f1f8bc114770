/*
 * Binds the two parameters of the form-instance-and-field lookup, encoding the instance uid at
 * index 0 and the field uid at index 1 through the FormFieldValue adapters.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetByFormInstanceUidAndFieldUidQueryBinder(
    private val queries: FormFieldValueQueries,
    private val query: FormFieldValueQueries.GetByFormInstanceUidAndFieldUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
      with(queries.FormFieldValueAdapter) {
        executeQuery.bindString(0, formInstanceUidAdapter.encode(query.formInstanceUid))
        executeQuery.bindString(1, formFieldUidAdapter.encode(query.formFieldUid))
      }
    }
}
