/*
 * Converts AssetFilterUid to and from a String column for SQLDelight by unwrapping and rewrapping
 * the raw id.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object AssetFilterUidAdapter : ColumnAdapter<AssetFilterUid, String> {
    override fun decode(databaseValue: String): AssetFilterUid =
        AssetFilterUid(databaseValue)

    override fun encode(value: AssetFilterUid): String =
        value.uidString
}
