/*
 * Stores an issue id in a SQLDelight string column; decode wraps the stored text unchecked.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object GGIssueUidAdapter : ColumnAdapter<GGIssueUid, String> {
  override fun decode(`databaseValue`: String): GGIssueUid = GGIssueUid(databaseValue)

  override fun encode(`value`: GGIssueUid): String = value.uidString
}
