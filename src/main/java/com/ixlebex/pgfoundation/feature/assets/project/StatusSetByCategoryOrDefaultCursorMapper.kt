/*
 * Maps an eight-column SqlCursor row through the mapper function. Column 0 is decoded as a uid
 * through the adapter held by the queries object, and the other seven columns are read by fixed
 * index in select-list order.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetStatusStepSetUid

internal class StatusSetByCategoryOrDefaultCursorMapper(
  private val mapper: (
    uid: AssetStatusStepSetUid,
    asset_uid: String?,
    asset_category_uid: String?,
    default_status_set: Boolean?,
    server_deleted: Boolean,
    batch_uid: String?,
    statuses: String,
    server_created_at: Long
  ) -> Any,
  private val `queries`: AssetStatusStepSetQueries
) : Function1<SqlCursor, Any> {
  public override fun invoke(cursor: SqlCursor): Any {
    val `value` = `queries`.AssetStatusStepSetAdapter.uidAdapter
    val first_value_ = cursor.getString(0)!!
    val uid = `value`.decode(first_value_)
    val asset_uid = cursor.getString(1)
    val asset_category_uid = cursor.getString(2)
    val default_status_set = cursor.getBoolean(3)
    val server_deleted = cursor.getBoolean(4)!!
    val batch_uid = cursor.getString(5)
    // Only columns 1, 2, 3 and 5 may be null. A NULL in column 0, 4, 6 or 7 throws
    // NullPointerException before the mapper is called.
    val statuses = cursor.getString(6)!!
    val server_created_at = cursor.getLong(7)!!
    return mapper(
      uid,
      asset_uid,
      asset_category_uid,
      default_status_set,
      server_deleted,
      batch_uid,
      statuses,
      server_created_at
    )
  }
}
