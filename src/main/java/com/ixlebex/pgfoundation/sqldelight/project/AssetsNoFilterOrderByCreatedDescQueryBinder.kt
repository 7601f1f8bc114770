/*
 * Fills the parameters of the creation-time descending asset list: the optional document id in
 * slots 0 and 1, followed by the limit and offset.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsNoFilterOrderByCreatedDescQueryBinder(
    private val query: AssetListsQueries.AssetsNoFilterOrderByCreatedDescQuery<*>,
    private val queries: AssetListsQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // Encoding happens only when documentId is set. The same encoded value, or null, is bound
        // to both of the first two slots.
        val documentId = query.documentId?.let { queries.DocumentAdapter.uidAdapter.encode(it) }
        statement.bindString(0, documentId)
        statement.bindString(1, documentId)
        statement.bindLong(2, query.limit)
        statement.bindLong(3, query.offset)
    }
}
