/*
 * Lets SQLDelight keep a PhotoUid in a text column: decode wraps the string and encode returns
 * uidString.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object PhotoUidAdapter : ColumnAdapter<PhotoUid, String> {
    override fun decode(databaseValue: String): PhotoUid {
        return PhotoUid(databaseValue)
    }

    override fun encode(value: PhotoUid): String {
        return value.uidString
    }
}
