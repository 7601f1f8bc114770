/*
 * Binds the new subject at parameter 0 and the adapter-encoded uid at parameter 1 of a prepared
 * statement.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.CorrThreadUid

internal class UpdateSubjectBinder(
  private val subject: String?,
  private val queries: CorrThreadQueries,
  private val uid: CorrThreadUid,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // A null subject goes to bindString unchanged, so the column is set to NULL.
        statement.bindString(0, subject)
        statement.bindString(
            1,
            queries.CorrThreadAdapter.uidAdapter.encode(uid)
        )
    }
}
