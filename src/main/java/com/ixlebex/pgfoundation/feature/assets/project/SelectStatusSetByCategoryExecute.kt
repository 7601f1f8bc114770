/*
 * Encodes the query's categoryUid to a string with the asset category uid adapter and binds it as
 * the statement's single parameter, at index 0.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class SelectStatusSetByCategoryExecute(
    private val queries: AssetStatusStepSetQueries,
    private val query: AssetStatusStepSetQueries.SelectStatusSetByCategoryQuery<*>
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, with(queries) { query.categoryUid.let(AssetCategoryAdapter.uidAdapter::encode) })
  }
}
