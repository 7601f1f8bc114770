/*
 * Binds each relative file path of a ByRelativeFilePathsQuery, unencoded, to the
 * prepared-statement parameter that matches its list position.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class ByRelativeFilePathsExecute(
  private val query: BinaryDataQueries.ByRelativeFilePathsQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // An empty list binds no parameters.
    query.relativeFilePaths.forEachIndexed { i, relativeFilePath ->
        statement.bindString(i, relativeFilePath)
    }
  }
}
