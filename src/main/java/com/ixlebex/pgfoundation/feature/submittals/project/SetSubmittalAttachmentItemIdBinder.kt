/*
 * Binds an optional submittal item id and an attachment uid to a prepared statement: the item id
 * goes at index 0 and the uid at index 1.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid

internal class SetSubmittalAttachmentItemIdBinder(
    private val itemId: GGSubmittalItemUid?,
    private val queries: GGSubmittalAttachmentQueries,
    private val uid: GGSubmittalAttachmentUid,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // A null itemId skips the itemIdAdapter and binds null, and a present one must encode to a
        // String.
        statement.bindString(0, itemId?.let { queries.GGSubmittalAttachmentAdapter.itemIdAdapter.encode(it) as kotlin.String })
        statement.bindString(1, queries.GGSubmittalAttachmentAdapter.uidAdapter.encode(uid) as kotlin.String)
    }
}
