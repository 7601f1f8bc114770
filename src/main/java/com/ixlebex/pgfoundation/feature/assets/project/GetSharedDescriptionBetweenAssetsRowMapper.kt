/*
 * Passes column 0 of the row, null included, to the one-argument mapper and returns its result.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor

private class GetSharedDescriptionBetweenAssetsRowMapper<out T : Any>(
    private val mapper: Function1<String?, T>,
) : Function1<SqlCursor, T> {
    public override fun invoke(cursor: SqlCursor): T = mapper(
  cursor.getString(0)
)
}
