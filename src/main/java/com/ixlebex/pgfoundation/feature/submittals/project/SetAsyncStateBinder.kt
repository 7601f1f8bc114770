package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

// Binds the new async state and the uid of the row to update.
internal class SetAsyncStateBinder(
    private val asyncState: kotlin.String?,
    private val queries: GGSubmittalV2AttachmentQueries,
    private val uid: GGSubmittalAttachmentUid,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(it: SqlPreparedStatement) {
        // A null asyncState binds SQL NULL, clearing the column.
        it.bindString(0, asyncState)
        // The uid goes in the second placeholder, after the new value.
        it.bindString(
            1,
            queries.GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid),
        )
    }
}
