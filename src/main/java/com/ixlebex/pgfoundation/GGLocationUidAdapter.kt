/*
 * Converts a location id to and from a SQLDelight text column using uidString, without validation.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object GGLocationUidAdapter : ColumnAdapter<GGLocationUid, String> {
  override fun decode(`databaseValue`: String): GGLocationUid = GGLocationUid(databaseValue)

  override fun encode(`value`: GGLocationUid): String = value.uidString
}
