/*
 * Binds each element of the query's type collection, encoded by the type adapter, as a positional
 * parameter from index 0. It binds nothing else.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class NextDownloadableByStatusAndTypeExecute(
  private val `query`: BinaryDataQueries.NextDownloadableByStatusAndTypeQuery<out kotlin.Any>,
  private val queries: BinaryDataQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    query.type.forEachIndexed { index, type ->
            statement.bindString(0 + index, queries.BinaryDataAdapter.typeAdapter.encode(type))
        }
  }
}
