package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

/**
 * Writes uidString to a SQLDelight column and wraps the read text back unchecked.
 */
public object CorrThreadUidAdapter : ColumnAdapter<CorrThreadUid, String> {
    override fun encode(value: CorrThreadUid): String {
        return value.uidString
    }

    override fun decode(databaseValue: String): CorrThreadUid {
        return CorrThreadUid(databaseValue)
    }
}
