package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

/**
 * SQLDelight adapter between a text column and the issue type identifier, keeping the text
 * unchanged.
 */
object GGIssueTypeUidAdapter : ColumnAdapter<GGIssueTypeUid, String> {
  override fun decode(databaseValue: String) = GGIssueTypeUid(databaseValue)
  override fun encode(value: GGIssueTypeUid) = value.uidString
}
