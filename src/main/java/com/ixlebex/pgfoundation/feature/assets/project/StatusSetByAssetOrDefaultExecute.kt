/*
 * Encodes the query's assetUid to a string with the asset uid adapter and binds it as the
 * statement's single parameter, at index 0.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class StatusSetByAssetOrDefaultExecute(
    private val queries: AssetStatusStepSetQueries,
    private val query: AssetStatusStepSetQueries.StatusSetByAssetOrDefaultQuery<*>
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, with(queries) { query.assetUid.let(AssetAdapter.uidAdapter::encode) })
  }
}
