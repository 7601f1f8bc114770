/*
 * Encodes the query's assetStatusStepSetUid to a string with the step-set uid adapter and binds it
 * as the statement's single parameter, at index 0.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class UidQueryExecute(
    private val queries: AssetStatusStepSetQueries,
    private val query: AssetStatusStepSetQueries.UidQuery<*>
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, with(queries) { query.assetStatusStepSetUid.let(AssetStatusStepSetAdapter.uidAdapter::encode) })
  }
}
