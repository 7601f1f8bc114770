/*
 * Binds the parameters of the multi-field lookup in a fixed order: the encoded form instance uid
 * at index 0, the encoded layout uid at index 1, then each field uid in iteration order.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetByFormInstanceUidAndFieldUidsQueryBinder(
    private val queries: FormFieldValueQueries,
    private val query: FormFieldValueQueries.GetByFormInstanceUidAndFieldUidsQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
      with(queries.FormFieldValueAdapter) {
        val formInstanceUidEncoded = formInstanceUidAdapter.encode(query.formInstanceUid)
        executeQuery.bindString(0, formInstanceUidEncoded)
      }
          // The layout uid is encoded with the FormLayoutSectionItem adapter, not the
          // FormFieldValue one.
          with(queries.FormLayoutSectionItemAdapter) {
        val formLayoutUidEncoded = layoutUidAdapter.encode(query.formLayoutUid)
        executeQuery.bindString(1, formLayoutUidEncoded)
      }
          with(queries.FormFieldValueAdapter) {
        // Field uids follow the two fixed parameters.
        var indexOffset = 2
        // For example, three field uids bind at indexes 2, 3 and 4.
        query.formFieldUids.forEach { item ->
          executeQuery.bindString(indexOffset, formFieldUidAdapter.encode(item))
          indexOffset += 1
        }
      }
    }
}
