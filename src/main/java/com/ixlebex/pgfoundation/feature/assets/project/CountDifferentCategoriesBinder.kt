/*
 * Binds each asset uid from the query to consecutive parameters starting at index zero, first
 * encoding every uid to a string through the asset uid adapter.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

class CountDifferentCategoriesBinder(
  private val query: AssetQueries.CountDifferentCategoriesQuery<*>,
  private val queries: AssetQueries
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    query.assetUids.forEachIndexed { index, asset_uid ->
      statement.bindString(index, queries.AssetAdapter.uidAdapter.encode(asset_uid))
    }
  }
}
