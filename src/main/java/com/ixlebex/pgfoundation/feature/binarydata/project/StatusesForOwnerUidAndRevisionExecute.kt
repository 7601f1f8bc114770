/*
 * Binds the owner uid as a string at index 0 and the revision as a long at index 1, with no
 * adapter encoding.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class StatusesForOwnerUidAndRevisionExecute(
  private val `query`: BinaryDataQueries.StatusesForOwnerUidAndRevisionQuery<out kotlin.Any>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.ownerUid)
    statement.bindLong(1, query.revision)
  }
}
