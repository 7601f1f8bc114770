/*
 * Binds the single parameter of the basic asset info lookup, which is the asset uid encoded
 * through the asset uid adapter, at slot 0.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectBasicAssetInfoByUidQueryBinder(
    private val queries: AssetListsQueries,
    private val query: AssetListsQueries.SelectBasicAssetInfoByUidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, queries.AssetAdapter.uidAdapter.encode(query.assetUid))
    }
}
