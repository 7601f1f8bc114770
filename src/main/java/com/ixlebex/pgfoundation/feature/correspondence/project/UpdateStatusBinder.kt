/*
 * Binds the new status at parameter 0 and the adapter-encoded uid at parameter 1 of a prepared
 * statement.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.CorrThreadUid

internal class UpdateStatusBinder(
  private val status: String,
  private val queries: CorrThreadQueries,
  private val uid: CorrThreadUid,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // Status is non-null here, unlike origin and subject in the sibling binders.
        statement.bindString(0, status)
        statement.bindString(
            1,
            queries.CorrThreadAdapter.uidAdapter.encode(uid)
        )
    }
}
