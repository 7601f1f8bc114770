/*
 * Lets SQLDelight store an IxleBexUid in a text column by wrapping and unwrapping the string.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object IxleBexUidAdapter : ColumnAdapter<IxleBexUid, String> {
    override fun decode(databaseValue: String): IxleBexUid {
        return IxleBexUid(databaseValue)
    }

    override fun encode(value: IxleBexUid): String {
        return value.uidString
    }
}
