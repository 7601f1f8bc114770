/*
 * Supplies the parameters of the asset list ordered by name descending: the optional document id
 * in two slots, followed by the limit and offset.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsNoFilterOrderByNameDescQueryBinder(
    private val query: AssetListsQueries.AssetsNoFilterOrderByNameDescQuery<*>,
    private val queries: AssetListsQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // The encoded id, or null when documentId is null, is computed once and then bound to slot
        // 0 and to slot 1.
        val documentId = query.documentId?.let { queries.DocumentAdapter.uidAdapter.encode(it) }
        statement.bindString(0, documentId)
        statement.bindString(1, documentId)
        statement.bindLong(2, query.limit)
        statement.bindLong(3, query.offset)
    }
}
