/*
 * Binds the parameters of GetSharedStatusBetweenAssetsQuery to a prepared statement. Each uid in
 * bulkUids is encoded to a string first, and bulkIdsCount follows.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.AssetUid

private class GetSharedStatusBetweenAssetsQueryBinder(
    private val `query`: AssetBulkOperationsQueries.GetSharedStatusBetweenAssetsQuery<*>,
    private val queries: AssetBulkOperationsQueries,
) : Function1<SqlPreparedStatement, Unit> {
    public override fun invoke(statement: SqlPreparedStatement) {
        // Uids take indexes 0 to size minus 1, and a null uid throws at !!.
        query.bulkUids.forEachIndexed { index: kotlin.Int, item: AssetUid? ->
          statement.bindString(index, queries.AssetAdapter.uidAdapter.encode(item!!))

        }
        // The count lands at the index equal to the list size. For example, with three uids the
        // indexes are 0, 1 and 2, then 3 for the count.
        statement.bindLong(query.bulkUids.size, query.bulkIdsCount)
    }
}
