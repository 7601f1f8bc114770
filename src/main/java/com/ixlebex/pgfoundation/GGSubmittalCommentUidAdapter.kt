/*
 * SQLDelight adapter that stores a GGSubmittalCommentUid as plain text and rebuilds it from that
 * text.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object GGSubmittalCommentUidAdapter: ColumnAdapter<GGSubmittalCommentUid, String> {
    override fun decode(databaseValue: String): GGSubmittalCommentUid {
        // Decoding then encoding gives back the stored string unchanged.
        return GGSubmittalCommentUid(databaseValue)
    }
    override fun encode(value: GGSubmittalCommentUid): String {
        return value.uidString
    }
}
