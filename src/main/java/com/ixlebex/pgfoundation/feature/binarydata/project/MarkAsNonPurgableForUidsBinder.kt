/*
 * Binds a collection of binary uids to a prepared statement, one string parameter per uid,
 * encoding each through the uid adapter.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.BinaryUid

import kotlin.jvm.functions.Function1

/**
 * Provides the `MarkAsNonPurgableForUids` binding implementation
 */
internal class MarkAsNonPurgableForUidsBinder(
    private val uids: Collection<BinaryUid>,
    private val queries: BinaryDataQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // Parameter i receives the i-th uid, so [a, b] binds a at 0 and b at 1, and an empty
        // collection binds nothing.
        uids.forEachIndexed { index, uid ->
            statement.bindString(index, queries.BinaryDataAdapter.uidAdapter.encode(uid))
        }
    }
}
