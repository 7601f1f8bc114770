package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

// Binds the encoded creation time (or null) and the uid of the row to update.
internal class SetCreatedAtBinder(
    private val createdAt: AbsoluteDateTime?,
    private val queries: GGSubmittalV2AttachmentQueries,
    private val uid: GGSubmittalAttachmentUid,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(it: SqlPreparedStatement) {
        // A null createdAt skips the adapter and binds SQL NULL, clearing the column.
        it.bindString(0, createdAt?.let { queries.GGSubmittalV2AttachmentAdapter.createdAtAdapter.encode(it) })
        // The uid goes in the second placeholder, after the timestamp.
        it.bindString(
            1,
            queries.GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid),
        )
    }
}
