/*
 * Binds a collection of form instance uids to a prepared statement, encoding each one through the
 * FormFieldValue adapter and binding it as a string.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.FormInstanceUid

private class DeleteByFormInstanceUidBinder(
    private val formInstanceUids: Collection<FormInstanceUid>,
    private val queries: FormFieldValueQueries,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        // The parameter index is the iteration position, so two uids bind at 0 and 1, and an empty
        // collection binds nothing.
        formInstanceUids.forEachIndexed { index, formInstanceUid ->
            with(queries.FormFieldValueAdapter) {
                executeQuery.bindString(index, formInstanceUidAdapter.encode(formInstanceUid))
            }
        }
    }
}
