/*
 * Stores PTObjectUid in SQLDelight as its bare string and rebuilds it from stored text without any
 * check.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object PTObjectUidAdapter : ColumnAdapter<PTObjectUid, String> {
    override fun decode(databaseValue: String): PTObjectUid = PTObjectUid(databaseValue)

    override fun encode(value: PTObjectUid): String = value.uidString
}
