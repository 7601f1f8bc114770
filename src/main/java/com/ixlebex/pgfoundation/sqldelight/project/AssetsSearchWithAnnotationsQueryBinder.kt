/*
 * Binds eight parameters for the asset search with annotations. These are an optional sheet uid,
 * the same search text five times, and the limit and offset for paging.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsSearchWithAnnotationsQueryBinder(
    private val query: AssetListsQueries.AssetsSearchWithAnnotationsQuery<*>,
    private val queries: AssetListsQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // The sheet uid is encoded with the placement table's surface uid adapter, not a sheet
        // adapter. A null sheetUid binds null.
        statement.bindString(0, query.sheetUid?.let { queries.PlacementAdapter.surfaceUidAdapter.encode(it) })
        // The same searchQuery string is bound unchanged to slots 1 through 5.
        statement.bindString(1, query.searchQuery)
        statement.bindString(2, query.searchQuery)
        statement.bindString(3, query.searchQuery)
        statement.bindString(4, query.searchQuery)
        statement.bindString(5, query.searchQuery)
        statement.bindLong(6, query.limit)
        statement.bindLong(7, query.offset)
    }
}
