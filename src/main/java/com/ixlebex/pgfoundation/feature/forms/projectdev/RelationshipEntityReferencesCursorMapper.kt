/*
 * Maps one cursor row to a caller-chosen value. Columns 0 and 1 become RelationshipEntityUid
 * values and column 3 becomes a GGIssueTypeUid, each through adapters held on the
 * FormInstanceQueries.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.RelationshipEntityUid

internal class RelationshipEntityReferencesCursorMapper<T : Any>(
  private val mapper: (sourceUid: RelationshipEntityUid, destinationUid: RelationshipEntityUid,
      type: String, typeUid: GGIssueTypeUid?) -> T,
  private val queries: FormInstanceQueries
) : Function1<SqlCursor, T> {
  /**
   * Columns 0–2 must be non-null or the `!!` throws; a null column 3 skips decoding and reaches
   * the mapper as null.
   */
  override fun invoke(cursor: SqlCursor): T {
    return mapper(
      queries.RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      queries.RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)?.let { queries.GGIssueAdapter.typeUidAdapter.decode(it) }
    )
  }
}
