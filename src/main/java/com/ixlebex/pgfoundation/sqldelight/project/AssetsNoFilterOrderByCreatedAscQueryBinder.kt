/*
 * Binds the optional document id twice and then the limit and offset for the unfiltered asset list
 * sorted by creation time, ascending.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsNoFilterOrderByCreatedAscQueryBinder(
    private val query: AssetListsQueries.AssetsNoFilterOrderByCreatedAscQuery<*>,
    private val queries: AssetListsQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // The id is encoded once through the document uid adapter and reused for slots 0 and 1,
        // and a null id stays null in both.
        val documentId = query.documentId?.let { queries.DocumentAdapter.uidAdapter.encode(it) }
        statement.bindString(0, documentId)
        statement.bindString(1, documentId)
        statement.bindLong(2, query.limit)
        statement.bindLong(3, query.offset)
    }
}
