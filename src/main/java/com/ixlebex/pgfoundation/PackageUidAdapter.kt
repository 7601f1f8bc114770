/*
 * Lets SQLDelight keep a PackageUid in a text column: decode wraps the string and encode returns
 * uidString.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object PackageUidAdapter : ColumnAdapter<PackageUid, String> {
    override fun decode(databaseValue: String): PackageUid {
        return PackageUid(databaseValue)
    }

    override fun encode(value: PackageUid): String {
        return value.uidString
    }
}
