package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

private class UpdateUpdatedAtBinder(
  private val updatedAt: AbsoluteDateTime?,
  private val queries: CorrThreadQueries,
  private val uid: CorrThreadUid,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // A null updatedAt skips the adapter and binds NULL; otherwise the adapter's string form
        // is stored, matching how column 11 is decoded on read.
        statement.bindString(
            0,
            updatedAt?.let(
                queries.CorrThreadAdapter.updatedAtAdapter::encode
            )
        )
        statement.bindString(
            1,
            queries.CorrThreadAdapter.uidAdapter.encode(uid)
        )
    }
}
