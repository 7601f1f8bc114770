/*
 * Decodes one sheet-reference cursor row into a caller-built T, using the Sheet and Placement
 * adapters from PhotoCompositeQueries to turn stored strings into typed values.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class SheetReferenceCursorMapper<out T : Any> internal constructor(
    private val mapper: (SheetUid?, String?, PlacementUid, AbsoluteDateTime) -> T,
    private val queries: PhotoCompositeQueries
) : (SqlCursor) -> T {

    /**
     * Columns 0 and 1 may be null, so the sheet uid is decoded only when present; a null in column
     * 2 or 3 throws from the !! operator.
     */
    override fun invoke(cursor: SqlCursor): T = mapper(
        cursor.getString(0)?.let { queries.SheetAdapter.uidAdapter.decode(it) },
        cursor.getString(1),
        queries.PlacementAdapter.uidAdapter.decode(cursor.getString(2)!!),
        queries.PlacementAdapter.createdAtAdapter.decode(cursor.getString(3)!!)
    )
}
