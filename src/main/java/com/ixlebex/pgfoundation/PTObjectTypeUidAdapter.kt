/*
 * Maps PTObjectTypeUid to a SQLDelight text column and back; decode and encode undo each other
 * exactly.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object PTObjectTypeUidAdapter : ColumnAdapter<PTObjectTypeUid, String> {
    override fun decode(databaseValue: String): PTObjectTypeUid = PTObjectTypeUid(databaseValue)

    override fun encode(value: PTObjectTypeUid): String = value.uidString
}
