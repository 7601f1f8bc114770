/*
 * Fills the four parameters of the status-filtered asset query in this order: encoded category
 * uid, optional encoded status uid, limit and offset.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsByStatusIgnoringInvalidQueryBinder(
    private val queries: AssetListsQueries,
    private val query: AssetListsQueries.AssetsByStatusIgnoringInvalidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, queries.AssetCategoryAdapter.uidAdapter.encode(query.categoryUid))
        // When statusUid is null, it is bound as null and not passed through the status adapter.
        statement.bindString(1, query.statusUid?.let { queries.AssetStatusAdapter.uidAdapter.encode(it) })
        statement.bindLong(2, query.limit)
        statement.bindLong(3, query.offset)
    }
}
