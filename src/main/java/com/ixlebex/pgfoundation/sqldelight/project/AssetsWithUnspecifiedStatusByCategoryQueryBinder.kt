/*
 * Binds the encoded category uid twice and then the limit and offset for the list of assets whose
 * status is unspecified in that category.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsWithUnspecifiedStatusByCategoryQueryBinder(
    private val queries: AssetListsQueries,
    private val query: AssetListsQueries.AssetsWithUnspecifiedStatusByCategoryQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // categoryId is not nullable, so it is always encoded. It is encoded once, and the result
        // fills both slot 0 and slot 1.
        val categoryId = queries.AssetCategoryAdapter.uidAdapter.encode(query.categoryId)
        statement.bindString(0, categoryId)
        statement.bindString(1, categoryId)
        statement.bindLong(2, query.limit)
        statement.bindLong(3, query.offset)
    }
}
