/*
 * Converts a cursor row to T by reading seven columns in order, decoding column 0 into an AssetUid
 * through AssetAdapter.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.AssetUid

private class GetAssetsWithInitialStatusRowMapper<out T : Any>(
    private val mapper: Function7<AssetUid, String?, String, String?, String?, String?, String, T>,
    private val queries: AssetBulkOperationsQueries,
) : Function1<SqlCursor, T> {
    /**
     * Columns 0, 2 and 6 are asserted non-null with !!, so a null there throws.
     */
    public override fun invoke(cursor: SqlCursor): T = mapper(
  queries.AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
  cursor.getString(1),
  cursor.getString(2)!!,
  cursor.getString(3),
  cursor.getString(4),
  cursor.getString(5),
  cursor.getString(6)!!)
}
