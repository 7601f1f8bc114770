package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

/**
 * Maps the id to and from a SQLDelight text column by its uidString. decode accepts whatever the
 * database holds.
 */
public object CorrMessageUidAdapter : ColumnAdapter<CorrMessageUid, String> {
    override fun encode(value: CorrMessageUid): String {
        return value.uidString
    }

    override fun decode(databaseValue: String): CorrMessageUid {
        return CorrMessageUid(databaseValue)
    }
}
