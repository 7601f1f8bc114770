/*
 * SQLDelight adapter that stores AssetCustomAttributeUid as its raw string and wraps the stored
 * string again on read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object AssetCustomAttributeUidAdapter : ColumnAdapter<AssetCustomAttributeUid, String> {
    override fun decode(databaseValue: String) = AssetCustomAttributeUid(databaseValue)

    override fun encode(value: AssetCustomAttributeUid) = value.uidString
}
