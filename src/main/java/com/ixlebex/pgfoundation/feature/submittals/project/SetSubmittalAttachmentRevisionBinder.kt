/*
 * Binds an optional revision number and an attachment uid to a prepared statement: the revision
 * goes at index 0 and the uid at index 1.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

internal class SetSubmittalAttachmentRevisionBinder(
    private val revision: Int?,
    private val queries: GGSubmittalAttachmentQueries,
    private val uid: GGSubmittalAttachmentUid,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // A null revision binds null, and a present one is passed through revisionAdapter and then
        // widened, so an encoded 3 binds as 3L.
        statement.bindLong(0, revision?.let { (queries.GGSubmittalAttachmentAdapter.revisionAdapter.encode(it) as Number).toLong() })
        statement.bindString(1, queries.GGSubmittalAttachmentAdapter.uidAdapter.encode(uid) as kotlin.String)
    }
}
