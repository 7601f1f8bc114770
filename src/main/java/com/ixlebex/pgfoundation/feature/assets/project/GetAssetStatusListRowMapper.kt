/*
 * Turns the current cursor row into a T by reading columns 0 to 8 in order and passing them to the
 * injected nine-argument mapper. Columns 0 and 1 are stored as strings and are decoded through
 * AssetStatusAdapter into a uid and a creation time.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

private class GetAssetStatusListRowMapper<out T : Any>(
    private val mapper: Function9<AssetStatusUid, AbsoluteDateTime, String, String?, String,
        String, String?, String?, Boolean?, T>,
    private val queries: AssetBulkOperationsQueries,
) : Function1<SqlCursor, T> {
    /**
     * Columns 0, 1, 2, 4 and 5 use !!, so a null there throws; column 8 stays a nullable Boolean.
     */
    public override fun invoke(cursor: SqlCursor): T = mapper(
  queries.AssetStatusAdapter.uidAdapter.decode(cursor.getString(0)!!),
  queries.AssetStatusAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
  cursor.getString(2)!!,
  cursor.getString(3),
  cursor.getString(4)!!,
  cursor.getString(5)!!,
  cursor.getString(6),
  cursor.getString(7),
  cursor.getBoolean(8))
}
