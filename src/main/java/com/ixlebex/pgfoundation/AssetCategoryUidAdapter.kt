/*
 * SQLDelight column adapter that stores AssetCategoryUid as its raw string and rewraps that string
 * on read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object AssetCategoryUidAdapter : ColumnAdapter<AssetCategoryUid, String> {
    override fun decode(databaseValue: String) = AssetCategoryUid(databaseValue)

    override fun encode(value: AssetCategoryUid) = value.uidString
}
