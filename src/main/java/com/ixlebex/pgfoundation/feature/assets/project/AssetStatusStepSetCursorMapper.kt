/*
 * Turns the current SqlCursor row into whatever the mapper function builds: column 0 is read as
 * text and decoded through the uid adapter held by the queries object, and the remaining columns
 * are read by position.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetStatusStepSetUid

internal class AssetStatusStepSetCursorMapper(
  private val mapper: (
    uid: AssetStatusStepSetUid,
    asset_uid: String?,
    asset_category_uid: String?,
    default_status_set: Boolean?,
    server_deleted: Boolean,
    batch_uid: String?
  ) -> Any,
  private val `queries`: AssetStatusStepSetQueries
) : Function1<SqlCursor, Any> {
  public override fun invoke(cursor: SqlCursor): Any {
    val `value` = `queries`.AssetStatusStepSetAdapter.uidAdapter
    // Columns 0 and 4 must hold values, because a null in either throws NullPointerException
    // before the mapper runs, while the other four may come back null.
    val first_value_ = cursor.getString(0)!!
    val uid = `value`.decode(first_value_)
    val asset_uid = cursor.getString(1)
    val asset_category_uid = cursor.getString(2)
    val default_status_set = cursor.getBoolean(3)
    val server_deleted = cursor.getBoolean(4)!!
    val batch_uid = cursor.getString(5)
    return mapper(
      uid,
      asset_uid,
      asset_category_uid,
      default_status_set,
      server_deleted,
      batch_uid
    )
  }
}
