/*
 * Copies the fields of an AssetsQueryOnlyFTSQuery into the prepared statement's placeholders 0 to
 * 10: the search text, then the encoded document id, then the sort settings, then the paging
 * values.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.DocumentUid

internal class AssetsQueryOnlyFTSBinder(
    private val query: AssetFTSListsQueries.AssetsQueryOnlyFTSQuery<*>,
    private val queries: AssetFTSListsQueries
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        // A null documentId stays null and is not encoded; the encoded value is computed once and
        // reused for both of its placeholders.
        val documentId = query.documentId?.let { queries.DocumentAdapter.uidAdapter.encode(it) }
        // Every placeholder is bound on its own, so repeated values are bound more than once.
        executeQuery.bindString(0, query.searchQuery)
        executeQuery.bindString(1, documentId)
        executeQuery.bindString(2, documentId)
        // Sort order and sort-by alternate in a fixed sequence, so every position must match the
        // SQL placeholder it fills.
        executeQuery.bindString(3, query.sortOrder)
        executeQuery.bindString(4, query.sortBy)
        executeQuery.bindString(5, query.sortBy)
        executeQuery.bindString(6, query.sortOrder)
        executeQuery.bindString(7, query.sortBy)
        executeQuery.bindString(8, query.sortBy)
        // Limit and offset are bound last, at positions 9 and 10.
        executeQuery.bindLong(9, query.limit)
        executeQuery.bindLong(10, query.offset)
    }
}
