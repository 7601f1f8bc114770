/*
 * Maps a photo id to a SQLDelight text column and back, wrapping stored strings without checks.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object GGPhotoUidAdapter : ColumnAdapter<GGPhotoUid, String> {
  override fun decode(`databaseValue`: String): GGPhotoUid = GGPhotoUid(databaseValue)

  override fun encode(`value`: GGPhotoUid): String = value.uidString
}
