/*
 * Encodes the query's statusUid to a string with the asset status uid adapter and binds it as the
 * statement's single parameter, at index 0.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class SelectStatusSetByStatusExecute(
    private val queries: AssetStatusStepSetQueries,
    private val query: AssetStatusStepSetQueries.SelectStatusSetByStatusQuery<*>
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, with(queries) { query.statusUid.let(AssetStatusAdapter.uidAdapter::encode) })
  }
}
