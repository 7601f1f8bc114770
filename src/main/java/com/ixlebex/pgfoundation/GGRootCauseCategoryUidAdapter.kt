/*
 * Adapts a root-cause category id for a SQLDelight string column: uidString on write, unchecked
 * wrapping on read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object GGRootCauseCategoryUidAdapter : ColumnAdapter<GGRootCauseCategoryUid, String> {
  override fun decode(`databaseValue`: String): GGRootCauseCategoryUid =
      GGRootCauseCategoryUid(databaseValue)

  override fun encode(`value`: GGRootCauseCategoryUid): String = value.uidString
}
