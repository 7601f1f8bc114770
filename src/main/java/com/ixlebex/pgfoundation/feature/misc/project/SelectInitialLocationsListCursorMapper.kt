/*
 * Maps one row of a ten-column result to whatever mapper returns. It reads columns by index,
 * decodes column 0 into a GGLocationUid with the uid adapter on queries and forwards the rest in
 * order.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.GGLocationUid

internal class SelectInitialLocationsListCursorMapper(
    private val mapper: (
        uid: GGLocationUid,
        type: String?,
        name: String?,
        description: String?,
        plHandle: String?,
        uuid: String?,
        level: Long?,
        orderBy: Long?,
        plComponentOnly: Boolean?,
        hasChildren: Boolean,
    ) -> Any,
    private val queries: GGLocationQueries,
) : Function1<SqlCursor, Any> {
  override fun invoke(cursor: SqlCursor): Any {
    // Both the uid in column 0 and the Boolean in column 9 must be present, or the !! throws.
    // Nullable columns 1 to 8 reach mapper as null when NULL.
    return mapper(
        queries.GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1),
        cursor.getString(2),
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getLong(6),
        cursor.getLong(7),
        cursor.getBoolean(8),
        cursor.getBoolean(9)!!
        )
  }
}
