/*
 * SQLDelight column adapter that stores a GGSubmittalAttachmentUid as its uidString text.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object GGSubmittalAttachmentUidAdapter: ColumnAdapter<GGSubmittalAttachmentUid, String> {
    override fun decode(databaseValue: String): GGSubmittalAttachmentUid {
        // Any stored text is accepted as-is, because the constructor does no validation.
        return GGSubmittalAttachmentUid(databaseValue)
    }
    override fun encode(value: GGSubmittalAttachmentUid): String {
        return value.uidString
    }
}
