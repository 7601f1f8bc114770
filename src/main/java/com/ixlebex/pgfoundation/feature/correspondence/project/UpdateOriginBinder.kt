package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.CorrThreadUid

/**
 * Binds the new origin at parameter 0 and the uid, encoded by the thread uid adapter, at parameter
 * 1 of a prepared statement.
 */
internal class UpdateOriginBinder(
  private val origin: String?,
  private val queries: CorrThreadQueries,
  private val uid: CorrThreadUid,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // A null origin goes to bindString unchanged, so the column is set to NULL.
        statement.bindString(0, origin)
        statement.bindString(
            1,
            queries.CorrThreadAdapter.uidAdapter.encode(uid)
        )
    }
}
