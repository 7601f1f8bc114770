/*
 * Lets SQLDelight keep a ViewpointUid in a string column as its uidString, rebuilding it on read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ViewpointUidAdapter : ColumnAdapter<ViewpointUid, String> {
  override fun decode(databaseValue: String): ViewpointUid =
    ViewpointUid(databaseValue)

  override fun encode(value: ViewpointUid): String =
    value.uidString
}
