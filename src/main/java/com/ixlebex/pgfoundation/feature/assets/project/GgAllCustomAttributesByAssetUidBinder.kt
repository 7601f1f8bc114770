/*
 * Binds the asset uid at position 0. It is encoded with the asset uid adapter rather than the
 * category one, because the parameter is an asset uid.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GgAllCustomAttributesByAssetUidBinder(private val queries: AssetCategoryQueries,
                                                    private val query: AssetCategoryQueries.GgAllCustomAttributesByAssetUidQuery<*>)
    : Function1<SqlPreparedStatement, Unit> {

    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, queries.AssetAdapter.uidAdapter.encode(query.assetUid))
    }
}
