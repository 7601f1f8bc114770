/*
 * Lets SQLDelight keep a CorrTypeUid in a string column, writing its uidString and wrapping read
 * text back.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

internal object CorrTypeUidAdapter: ColumnAdapter<CorrTypeUid, String> {
    override fun decode(databaseValue: String): CorrTypeUid {
        return CorrTypeUid(databaseValue)
    }
    override fun encode(value: CorrTypeUid): String {
        return value.uidString
    }
}
