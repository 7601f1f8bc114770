/*
 * SQLDelight adapter for RfiCommentUid: the column holds uidString, and decode rewraps it
 * unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object RfiCommentUidAdapter : ColumnAdapter<RfiCommentUid, String> {
    override fun decode(databaseValue: String): RfiCommentUid = RfiCommentUid(databaseValue)
    override fun encode(value: RfiCommentUid): String = value.uidString
}
