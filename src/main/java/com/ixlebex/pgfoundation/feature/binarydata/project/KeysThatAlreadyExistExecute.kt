/*
 * Binds each uid, encoded by the uid adapter, at its own list index, so the first uid goes to 0
 * and the last to size minus one.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class KeysThatAlreadyExistExecute(
  private val `query`: BinaryDataQueries.KeysThatAlreadyExistQuery<out kotlin.Any>,
  private val queries: BinaryDataQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    query.uids.forEachIndexed { index, uid ->
            statement.bindString(0 + index, queries.BinaryDataAdapter.uidAdapter.encode(uid))
        }
  }
}
