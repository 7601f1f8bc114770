/*
 * Lets SQLDelight store BubbleNodeUid in a string column, decoding any stored string straight into
 * the wrapper.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object BubbleNodeUidAdapter : ColumnAdapter<BubbleNodeUid, String> {
  override fun decode(databaseValue: String): BubbleNodeUid = BubbleNodeUid(databaseValue)

  override fun encode(value: BubbleNodeUid): String = value.uidString
}
