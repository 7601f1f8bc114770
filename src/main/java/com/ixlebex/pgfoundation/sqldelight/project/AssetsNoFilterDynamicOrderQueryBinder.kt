/*
 * Binds eight parameters for the asset list whose order is chosen at run time. The document id,
 * the sort pair and the paging values are bound in that order.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsNoFilterDynamicOrderQueryBinder(
    private val query: AssetListsQueries.AssetsNoFilterDynamicOrderQuery<*>,
    private val queries: AssetListsQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // The optional document id is encoded once and then bound to both slot 0 and slot 1. A
        // null id binds null to both slots.
        val documentId = query.documentId?.let { queries.DocumentAdapter.uidAdapter.encode(it) }
        statement.bindString(0, documentId)
        statement.bindString(1, documentId)
        // sortOrder and sortBy are bound as plain strings, and the pair is repeated at slots 2–3
        // and 4–5.
        statement.bindString(2, query.sortOrder)
        statement.bindString(3, query.sortBy)
        statement.bindString(4, query.sortOrder)
        statement.bindString(5, query.sortBy)
        statement.bindLong(6, query.limit)
        statement.bindLong(7, query.offset)
    }
}
