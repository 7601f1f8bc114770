/*
 * Converts PTProgressLogUid to and from its SQLDelight string column, so a stored "x" reads back
 * as PTProgressLogUid("x").
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object PTProgressLogUidAdapter : ColumnAdapter<PTProgressLogUid, String> {
    override fun decode(databaseValue: String): PTProgressLogUid = PTProgressLogUid(databaseValue)

    override fun encode(value: PTProgressLogUid): String = value.uidString
}
