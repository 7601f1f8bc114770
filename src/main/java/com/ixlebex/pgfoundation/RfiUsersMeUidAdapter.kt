/*
 * SQLDelight column adapter mapping RfiUsersMeUid to its string column and back, with no change to
 * the text.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object RfiUsersMeUidAdapter : ColumnAdapter<RfiUsersMeUid, String> {
    override fun decode(databaseValue: String): RfiUsersMeUid = RfiUsersMeUid(databaseValue)

    override fun encode(value: RfiUsersMeUid): String = value.uidString
}
