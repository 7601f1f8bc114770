package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid

private class UpdateUpdatedByBinder(
  private val updatedBy: OxygenUid?,
  private val queries: CorrThreadQueries,
  private val uid: CorrThreadUid,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // A null updatedBy skips the adapter and binds NULL; otherwise it is stored as the
        // updatedByAdapter's encoded string.
        statement.bindString(
            0,
            updatedBy?.let(
                queries.CorrThreadAdapter.updatedByAdapter::encode
            )
        )
        statement.bindString(
            1,
            queries.CorrThreadAdapter.uidAdapter.encode(uid)
        )
    }
}
