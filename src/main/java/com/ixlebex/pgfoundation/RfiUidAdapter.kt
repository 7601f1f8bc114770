/*
 * Lets SQLDelight store RfiUid as text: decode wraps the column value, encode unwraps it.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object RfiUidAdapter : ColumnAdapter<RfiUid, String> {
    override fun decode(databaseValue: String): RfiUid = RfiUid(databaseValue)

    override fun encode(value: RfiUid): String = value.uidString
}
