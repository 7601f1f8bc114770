package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

/**
 * Maps a text column to the issue template identifier and back, with no change to the text.
 */
object GGIssueTemplateUidAdapter : ColumnAdapter<GGIssueTemplateUid, String> {
  override fun decode(databaseValue: String) = GGIssueTemplateUid(databaseValue)
  override fun encode(value: GGIssueTemplateUid) = value.uidString
}
