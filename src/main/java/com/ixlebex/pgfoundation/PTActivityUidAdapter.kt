/*
 * Lets SQLDelight store PTActivityUid in a text column as its bare string, and decodes stored text
 * without checks.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object PTActivityUidAdapter : ColumnAdapter<PTActivityUid, String> {
    override fun decode(databaseValue: String): PTActivityUid = PTActivityUid(databaseValue)

    override fun encode(value: PTActivityUid): String = value.uidString
}
