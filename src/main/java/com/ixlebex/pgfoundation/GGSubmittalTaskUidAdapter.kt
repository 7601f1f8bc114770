/*
 * Converts a task uid to and from its text column in SQLDelight: encode returns uidString, and
 * decode rewraps the string.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object GGSubmittalTaskUidAdapter : ColumnAdapter<GGSubmittalTaskUid, String> {
    override fun decode(databaseValue: String): GGSubmittalTaskUid = GGSubmittalTaskUid(databaseValue)
    override fun encode(value: GGSubmittalTaskUid): String = value.uidString
}
