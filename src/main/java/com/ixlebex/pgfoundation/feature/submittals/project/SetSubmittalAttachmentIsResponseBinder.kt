/*
 * Binds an isResponse flag and an attachment uid to a prepared statement: the flag goes at index 0
 * and the uid at index 1.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

internal class SetSubmittalAttachmentIsResponseBinder(
    private val isResponse: Boolean,
    private val queries: GGSubmittalAttachmentQueries,
    private val uid: GGSubmittalAttachmentUid,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindBoolean(0, isResponse)
        // The uid is encoded by the queries' uidAdapter, and the cast throws unless that adapter
        // yields a String.
        statement.bindString(1, queries.GGSubmittalAttachmentAdapter.uidAdapter.encode(uid) as kotlin.String)
    }
}
