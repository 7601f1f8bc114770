/*
 * Binds the starting category uid, encoded by the asset category uid adapter, as the only
 * parameter at position 0 of the custom attributes statement.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GgAllCustomAttributesStartingWithCategoryBinder(private val queries: AssetCategoryQueries,
                                                              private val query: AssetCategoryQueries.GgAllCustomAttributesStartingWithCategoryQuery<*>)
    : Function1<SqlPreparedStatement, Unit> {

    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, queries.AssetCategoryAdapter.uidAdapter.encode(query.categoryUid))
    }
}
