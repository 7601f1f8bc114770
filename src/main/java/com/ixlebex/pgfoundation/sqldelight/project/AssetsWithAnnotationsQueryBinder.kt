/*
 * Binds an optional sheet uid followed by the limit and offset for the annotated asset list.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsWithAnnotationsQueryBinder(
    private val query: AssetListsQueries.AssetsWithAnnotationsQuery<*>,
    private val queries: AssetListsQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // The sheet uid is encoded through PlacementAdapter.surfaceUidAdapter, and null is bound
        // when sheetUid is null.
        statement.bindString(0, query.sheetUid?.let { queries.PlacementAdapter.surfaceUidAdapter.encode(it) })
        statement.bindLong(1, query.limit)
        statement.bindLong(2, query.offset)
    }
}
