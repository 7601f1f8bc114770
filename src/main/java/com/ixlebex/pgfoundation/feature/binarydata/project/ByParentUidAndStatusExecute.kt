/*
 * Binds a ByParentUidAndStatusQuery's parent uid and status, each encoded by its own adapter, as
 * parameters 0 and 1 of a prepared statement.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class ByParentUidAndStatusExecute(
  private val query: BinaryDataQueries.ByParentUidAndStatusQuery<*>,
  private val queries: BinaryDataQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // When parentUid is null, the adapter is skipped and null is passed to bindString.
    statement.bindString(0, query.parentUid?.let { queries.BinaryDataAdapter.parentUidAdapter.encode(it) })
    statement.bindString(1, queries.BinaryDataStateAdapter.statusAdapter.encode(query.status))
  }
}
