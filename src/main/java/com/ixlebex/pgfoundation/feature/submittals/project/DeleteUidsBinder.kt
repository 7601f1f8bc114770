/*
 * Encodes each attachment uid with the queries' uid adapter and binds it as a string, one
 * parameter per uid.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

// Binds each uid to the positional parameter matching its index.
internal class DeleteUidsBinder(
    private val uids: Collection<GGSubmittalAttachmentUid>,
    private val queries: GGSubmittalV2AttachmentQueries,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(it: SqlPreparedStatement) {
        // Indices start at 0 and follow the collection's iteration order, so three uids fill
        // parameters 0, 1 and 2.
        uids.forEachIndexed { index: Int, uid: GGSubmittalAttachmentUid ->
            it.bindString(
                index,
                queries.GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid),
            )
        }
    }
}
