/*
 * Turns the first column of a result row into a non-null Boolean.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor

internal object IsProjectSetupCursorMapper : Function1<SqlCursor, Boolean> {
  public override fun invoke(cursor: SqlCursor): Boolean {
    // A SQL NULL here throws.
    val is_setup: Boolean = cursor.getBoolean(0)!!
    return is_setup
  }
}
