package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

/**
 * Persists the id as its raw string through SQLDelight. Decoding rebuilds an equal instance from
 * the same text without checks.
 */
public object CorrNonMemberUidAdapter : ColumnAdapter<CorrNonMemberUid, String> {
    override fun encode(value: CorrNonMemberUid): String {
        return value.uidString
    }

    override fun decode(databaseValue: String): CorrNonMemberUid {
        return CorrNonMemberUid(databaseValue)
    }
}
