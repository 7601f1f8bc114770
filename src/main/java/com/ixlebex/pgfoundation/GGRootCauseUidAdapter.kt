/*
 * Maps GGRootCauseUid to and from a plain String column for SQLDelight: decode wraps the stored
 * text, and encode returns its uidString.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object GGRootCauseUidAdapter: ColumnAdapter<GGRootCauseUid, String> {
    override fun decode(databaseValue: String): GGRootCauseUid {
        return GGRootCauseUid(databaseValue)
    }
    override fun encode(value: GGRootCauseUid): String {
        return value.uidString
    }
}
