/*
 * Maps RfiAttachmentUid to a SQLDelight string column and back; encode and decode are exact
 * inverses of each other.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object RfiAttachmentUidAdapter : ColumnAdapter<RfiAttachmentUid, String> {
    override fun decode(databaseValue: String): RfiAttachmentUid = RfiAttachmentUid(databaseValue)
    override fun encode(value: RfiAttachmentUid): String = value.uidString
}
