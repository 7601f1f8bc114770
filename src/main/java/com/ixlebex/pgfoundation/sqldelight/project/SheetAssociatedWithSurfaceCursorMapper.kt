/*
 * Maps a cursor row to SheetAssociatedWithSurface by decoding column 0 with the sheet uid adapter
 * and reading column 1 as the name; both columns must be non-null or !! throws
 * NullPointerException.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.SheetUid

internal class SheetAssociatedWithSurfaceCursorMapper(
    private val mapper: Function2<SheetUid, String, SheetAssociatedWithSurface>,
    private val queries: GGIssueCompositeQueries,
) : Function1<SqlCursor, SheetAssociatedWithSurface> {
    public override operator fun invoke(cursor: SqlCursor): SheetAssociatedWithSurface =
        mapper(
            queries.SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1)!!
            )
}
