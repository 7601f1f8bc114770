/*
 * Binds the asset category uid string as it stands, with no adapter, as the single parameter at
 * position 0.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CountCategoryChildrenBinder(private val query: AssetCategoryQueries.CountCategoryChildrenQuery<*>) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.assetCategoryUid)
    }
}
