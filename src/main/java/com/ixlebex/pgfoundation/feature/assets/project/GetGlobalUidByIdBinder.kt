/*
 * Binds the uid, encoded through the category uid adapter, at position 0. The constructor takes
 * the queries object before the query.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetGlobalUidByIdBinder(private val queries: AssetCategoryQueries, private val query: AssetCategoryQueries.GetGlobalUidByIdQuery<*>) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, queries.AssetCategoryAdapter.uidAdapter.encode(query.uid))
    }
}
