/*
 * Stores AttachmentUid in a SQLDelight string column as its raw uidString, the same form the
 * serializer writes.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object AttachmentUidAdapter : ColumnAdapter<AttachmentUid, String> {
  override fun decode(databaseValue: String): AttachmentUid = AttachmentUid(databaseValue)

  override fun encode(value: AttachmentUid): String = value.uidString
}
