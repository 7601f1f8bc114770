/*
 * Binds each uid, encoded by the uid adapter, at its own list index, so every uid in the list
 * fills one positional parameter starting at 0.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class TotalStorageSizeForUidsExecute(
  private val `query`: BinaryDataQueries.TotalStorageSizeForUidsQuery<out kotlin.Any>,
  private val queries: BinaryDataQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    query.uids.forEachIndexed { index, uid ->
            statement.bindString(0 + index, queries.BinaryDataAdapter.uidAdapter.encode(uid))
        }
  }
}
