/*
 * Maps CommentUid to and from a SQLDelight text column, storing only the raw identifier string.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object CommentUidAdapter : ColumnAdapter<CommentUid, String> {
  override fun decode(databaseValue: String): CommentUid {
    return CommentUid(databaseValue)
  }
  override fun encode(value: CommentUid): String {
    return value.uidString
  }
}
