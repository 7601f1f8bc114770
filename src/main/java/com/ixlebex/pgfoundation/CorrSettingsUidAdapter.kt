package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

/**
 * Converts between the id and the string stored in a SQLDelight column, passing the text through
 * unchanged both ways.
 */
public object CorrSettingsUidAdapter : ColumnAdapter<CorrSettingsUid, String> {
    override fun encode(value: CorrSettingsUid): String {
        return value.uidString
    }

    override fun decode(databaseValue: String): CorrSettingsUid {
        return CorrSettingsUid(databaseValue)
    }
}
