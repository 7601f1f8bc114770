/*
 * Binds the asset uid, encoded by the asset uid adapter rather than the category one, as the only
 * parameter at position 0 of the statement.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GgAllParentCategoryUidsByAssetUidBinder(private val queries: AssetCategoryQueries,
                                                      private val query: AssetCategoryQueries.GgAllParentCategoryUidsByAssetUidQuery<*>)
    : Function1<SqlPreparedStatement, Unit> {

    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, queries.AssetAdapter.uidAdapter.encode(query.assetUid))
    }
}
