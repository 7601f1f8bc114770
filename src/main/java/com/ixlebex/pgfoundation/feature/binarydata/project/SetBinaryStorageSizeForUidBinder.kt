/*
 * Fills a prepared statement with a nullable storage size at parameter 0 and one uid at parameter
 * 1. The uid is encoded through the uid adapter before it is bound.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.BinaryUid

internal class SetBinaryStorageSizeForUidBinder(
  private val storageSize: Long?,
  private val uid: BinaryUid,
  private val queries: BinaryDataQueries
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // A null storageSize is handed straight to bindLong.
    statement.bindLong(0, storageSize)
    statement.bindString(1, queries.BinaryDataAdapter.uidAdapter.encode(uid))
  }
}
