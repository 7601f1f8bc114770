/*
 * Binds the query's url path, with no encoding, as the only parameter at index 0.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class RelativeFilePathFromUrlPathExecute(
  private val `query`: BinaryDataQueries.RelativeFilePathFromUrlPathQuery<out kotlin.Any>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.urlPath)
  }
}
