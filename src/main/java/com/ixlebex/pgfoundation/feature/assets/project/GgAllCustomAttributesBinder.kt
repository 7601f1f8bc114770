/*
 * Binds the category uid, encoded by the asset category uid adapter, as the single parameter at
 * position 0 of the statement.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GgAllCustomAttributesBinder(private val queries: AssetCategoryQueries,
                                          private val query: AssetCategoryQueries.GgAllCustomAttributesQuery<*>)
    : Function1<SqlPreparedStatement, Unit> {

    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, queries.AssetCategoryAdapter.uidAdapter.encode(query.categoryUid))
    }
}
