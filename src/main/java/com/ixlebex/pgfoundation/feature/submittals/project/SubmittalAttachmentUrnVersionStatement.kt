/*
 * Binds urnVersion, then uid, to a prepared statement, encoding each through adapters reached via
 * queries.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

internal class SubmittalAttachmentUrnVersionStatement(
    private val urnVersion: Int?,
    private val queries: GGSubmittalAttachmentQueries,
    private val uid: GGSubmittalAttachmentUid
) : (SqlPreparedStatement) -> Unit {


    override operator fun invoke(statement: SqlPreparedStatement) {
        // A null urnVersion passes null to bindLong; a value such as 3 is encoded and then widened
        // with toLong.
        statement.bindLong(0, urnVersion?.let { queries.GGSubmittalAttachmentAdapter.urnVersionAdapter.encode(it).toLong() })
        // Index 1 follows urnVersion, holding the uid encoded to a String.
        statement.bindString(1, queries.GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
}
