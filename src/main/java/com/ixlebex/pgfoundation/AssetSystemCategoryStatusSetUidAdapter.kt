/*
 * Maps an AssetSystemCategoryStatusSetUid to and from a SQLDelight string column. Decode wraps the
 * stored text and encode returns it unchanged, so a round trip keeps the value intact.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object AssetSystemCategoryStatusSetUidAdapter : ColumnAdapter<AssetSystemCategoryStatusSetUid, String> {
    public override fun decode(databaseValue: String): AssetSystemCategoryStatusSetUid {
        return AssetSystemCategoryStatusSetUid(databaseValue)
    }
    public override fun encode(value: AssetSystemCategoryStatusSetUid): String {
        return value.uidString
    }
}
