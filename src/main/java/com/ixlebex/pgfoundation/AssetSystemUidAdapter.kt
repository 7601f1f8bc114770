/*
 * Column adapter for SQLDelight. An AssetSystemUid is stored as its uidString and read back by
 * wrapping the column text.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object AssetSystemUidAdapter : ColumnAdapter<AssetSystemUid, String> {
    public override fun decode(databaseValue: String): AssetSystemUid {
        return AssetSystemUid(databaseValue)
    }
    public override fun encode(value: AssetSystemUid): String {
        return value.uidString
    }
}
