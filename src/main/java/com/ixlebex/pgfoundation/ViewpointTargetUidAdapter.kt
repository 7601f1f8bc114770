/*
 * Maps a ViewpointTargetUid to and from a plain string column for SQLDelight, storing its
 * uidString unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ViewpointTargetUidAdapter : ColumnAdapter<ViewpointTargetUid, String> {
  override fun decode(databaseValue: String): ViewpointTargetUid =
    ViewpointTargetUid(databaseValue)

  override fun encode(value: ViewpointTargetUid): String =
    value.uidString
}
