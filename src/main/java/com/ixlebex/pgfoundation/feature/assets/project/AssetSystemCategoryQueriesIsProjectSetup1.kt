/*
 * Reads column 0 of the current cursor row as a Boolean; a null there throws.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor

internal object AssetSystemCategoryQueriesIsProjectSetup1 : (SqlCursor) -> Boolean {
  public override fun invoke(cursor: SqlCursor): Boolean = cursor.getBoolean(0)!!
}
