/*
 * Maps BubbleViewableUid to a SQLDelight string column; encode and decode use the same raw string,
 * so values round-trip unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object BubbleViewableUidAdapter : ColumnAdapter<BubbleViewableUid, String> {
  override fun decode(databaseValue: String): BubbleViewableUid = BubbleViewableUid(databaseValue)

  override fun encode(value: BubbleViewableUid): String = value.uidString
}
