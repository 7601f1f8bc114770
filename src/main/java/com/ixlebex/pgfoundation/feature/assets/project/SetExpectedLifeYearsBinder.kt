/*
 * Fills two statement parameters: the expected life in years as a double at index 0 and the asset
 * uid, encoded by the uid adapter, at index 1.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.AssetUid

private class SetExpectedLifeYearsBinder(
  private val expectedLifeYears: Float?,
  private val queries: AssetQueries,
  private val uid: AssetUid
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindDouble(0, expectedLifeYears?.let { queries.AssetAdapter.expectedLifeYearsAdapter.encode(it).toDouble() })
    statement.bindString(1, queries.AssetAdapter.uidAdapter.encode(uid))
  }
}
