/*
 * Maps one SqlCursor row to a value produced by the supplied mapper. Columns 0 to 11 are read by
 * index, and the four typed ones (uid, parentUid, createdAt, updatedAt) are decoded from their
 * stored strings through the queries.FolderAdapter adapters. A query that returns its columns in
 * any other order would feed the wrong values into each slot.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class SelectByTopCursorMapper(
  private val mapper: (
    uid: FolderUid,
    urn: String,
    name: String,
    parentUid: FolderUid,
    isHidden: Boolean,
    isLocked: Boolean,
    description: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isArchived: Boolean,
  ) -> Any,
  private val queries: FolderQueries,
) : Function1<SqlCursor, Any> {
  public override fun invoke(cursor: SqlCursor): Any {
    val function = mapper
    val uidAdapter = queries.FolderAdapter.uidAdapter
    // The !! on each read except index 6 means a NULL in any of those columns fails with
    // NullPointerException instead of passing null along.
    val uidString = cursor.getString(0)!!
    val uid = uidAdapter.decode(uidString)
    val urn = cursor.getString(1)!!
    val name = cursor.getString(2)!!
    val parentUidAdapter = queries.FolderAdapter.parentUidAdapter
    val parentUidString = cursor.getString(3)!!
    val parentUid = parentUidAdapter.decode(parentUidString)
    val isHidden = cursor.getBoolean(4)!!
    val isLocked = cursor.getBoolean(5)!!
    // Only description may be absent; a NULL here is passed to the mapper as null.
    val description = cursor.getString(6)
    val createdAtAdapter = queries.FolderAdapter.createdAtAdapter
    val createdAtString = cursor.getString(7)!!
    val createdAt = createdAtAdapter.decode(createdAtString)
    val createdByName = cursor.getString(8)!!
    val updatedAtAdapter = queries.FolderAdapter.updatedAtAdapter
    val updatedAtString = cursor.getString(9)!!
    val updatedAt = updatedAtAdapter.decode(updatedAtString)
    val updatedByName = cursor.getString(10)!!
    val isArchived = cursor.getBoolean(11)!!
    // The result is typed Any, so callers must cast it back to the mapper's real output type.
    return function.invoke(uid, urn, name, parentUid, isHidden, isLocked, description, createdAt,
        createdByName, updatedAt, updatedByName, isArchived)
  }
}
