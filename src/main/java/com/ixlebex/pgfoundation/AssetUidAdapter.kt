/*
 * Stores an AssetUid in a SQLDelight string column as its uidString and rebuilds it by wrapping
 * the stored text.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object AssetUidAdapter : ColumnAdapter<AssetUid, String> {
    public override fun decode(databaseValue: String): AssetUid {
        return AssetUid(databaseValue)
    }
    public override fun encode(value: AssetUid): String {
        return value.uidString
    }
}
