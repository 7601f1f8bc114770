/*
 * Fills a prepared statement with a nullable storage size at parameter 0, then one encoded uid per
 * collection element.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.BinaryUid

internal class SetBinaryStorageSizeForUidsBinder(
  private val storageSize: Long?,
  private val uids: Collection<BinaryUid>,
  private val queries: BinaryDataQueries
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(0, storageSize)
    // Uid parameters start right after the size, so uids [a, b, c] bind to indices 1, 2 and 3. An
    // empty collection binds only the size.
    uids.forEachIndexed { index_of_uids, parameter_uids ->
      statement.bindString(1 + index_of_uids, queries.BinaryDataAdapter.uidAdapter.encode(parameter_uids))
    }
  }
}
