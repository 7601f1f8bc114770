/*
 * Binds a ByRelativeFilePathQuery's relative file path as a plain string, with no adapter, to
 * parameter 0 of a prepared statement.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class ByRelativeFilePathExecute(
  private val query: BinaryDataQueries.ByRelativeFilePathQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.relativeFilePath)
  }
}
