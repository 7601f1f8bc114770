/*
 * Persists a photo-permission id in a SQLDelight string column: encode writes uidString, and
 * decode wraps the text as is.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object GGPhotoPermissionUidAdapter : ColumnAdapter<GGPhotoPermissionUid, String> {
  override fun decode(`databaseValue`: String): GGPhotoPermissionUid =
      GGPhotoPermissionUid(databaseValue)

  override fun encode(`value`: GGPhotoPermissionUid): String = value.uidString
}
