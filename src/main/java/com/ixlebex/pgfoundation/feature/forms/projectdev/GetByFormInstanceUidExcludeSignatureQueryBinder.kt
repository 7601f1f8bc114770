/*
 * Binds the encoded form instance uid as the only parameter, at index 0, of the
 * signature-excluding lookup, using the FormFieldValue adapter.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetByFormInstanceUidExcludeSignatureQueryBinder(
    private val queries: FormFieldValueQueries,
    private val query: FormFieldValueQueries.GetByFormInstanceUidExcludeSignatureQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
      with(queries.FormFieldValueAdapter) {
        executeQuery.bindString(0, formInstanceUidAdapter.encode(query.formInstanceUid))
      }
    }
}
