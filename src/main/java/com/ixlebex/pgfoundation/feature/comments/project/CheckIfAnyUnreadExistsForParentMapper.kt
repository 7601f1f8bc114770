/*
 * Turns the first result column into the Boolean answer of the unread check.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.db.SqlCursor

internal object CheckIfAnyUnreadExistsForParentMapper : Function1<SqlCursor, Boolean> {
  override fun invoke(cursor: SqlCursor): Boolean {
    // A NULL in column 0 throws here.
    val _0 = cursor.getBoolean(0)!!
    return _0
  }
}
