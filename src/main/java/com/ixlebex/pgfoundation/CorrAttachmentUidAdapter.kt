package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

/**
 * Stores the id as its bare string in a SQLDelight column. Decoding wraps the stored text
 * unchecked, so a round trip yields an equal value.
 */
public object CorrAttachmentUidAdapter : ColumnAdapter<CorrAttachmentUid, String> {
    override fun encode(value: CorrAttachmentUid): String {
        return value.uidString
    }

    override fun decode(databaseValue: String): CorrAttachmentUid {
        return CorrAttachmentUid(databaseValue)
    }
}
