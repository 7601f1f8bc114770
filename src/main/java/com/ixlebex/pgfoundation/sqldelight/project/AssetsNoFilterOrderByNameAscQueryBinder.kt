/*
 * Binds the parameters for the unfiltered asset list ordered by name ascending: the document id
 * twice, then the limit and offset for paging.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsNoFilterOrderByNameAscQueryBinder(
    private val query: AssetListsQueries.AssetsNoFilterOrderByNameAscQuery<*>,
    private val queries: AssetListsQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // A single encode through DocumentAdapter.uidAdapter feeds slots 0 and 1, and when
        // documentId is null, null is bound to both.
        val documentId = query.documentId?.let { queries.DocumentAdapter.uidAdapter.encode(it) }
        statement.bindString(0, documentId)
        statement.bindString(1, documentId)
        statement.bindLong(2, query.limit)
        statement.bindLong(3, query.offset)
    }
}
