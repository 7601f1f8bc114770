/*
 * Lets SQLDelight keep an AssetSystemNodeUid in a string column. Encode takes uidString, and
 * decode wraps the stored text without checking it.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object AssetSystemNodeUidAdapter : ColumnAdapter<AssetSystemNodeUid, String> {
    public override fun decode(databaseValue: String): AssetSystemNodeUid {
        return AssetSystemNodeUid(databaseValue)
    }
    public override fun encode(value: AssetSystemNodeUid): String {
        return value.uidString
    }
}
