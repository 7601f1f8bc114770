/*
 * Maps AssetCustomAttributeCategoryUid to and from a String database column for SQLDelight; decode
 * wraps whatever string is stored as it is.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object AssetCustomAttributeCategoryUidAdapter : ColumnAdapter<AssetCustomAttributeCategoryUid, String> {
    override fun decode(databaseValue: String) = AssetCustomAttributeCategoryUid(databaseValue)

    override fun encode(value: AssetCustomAttributeCategoryUid) = value.uidString
}
