/*
 * SQLDelight column adapter that stores an AssetSystemCategoryUid as its raw text and rebuilds it
 * by wrapping whatever string the column holds.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object AssetSystemCategoryUidAdapter : ColumnAdapter<AssetSystemCategoryUid, String> {
    public override fun decode(databaseValue: String): AssetSystemCategoryUid {
        return AssetSystemCategoryUid(databaseValue)
    }
    public override fun encode(value: AssetSystemCategoryUid): String {
        return value.uidString
    }
}
