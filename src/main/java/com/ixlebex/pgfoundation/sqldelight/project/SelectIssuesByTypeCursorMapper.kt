/*
 * Turns one SQL cursor row into a SelectIssuesByType by reading 33 columns by index, decoding
 * typed columns with the adapters on the shared GGIssueCompositeQueries, and passing all values in
 * column order to a FunctionN mapper such as SelectIssuesByTypeRowCreator. The positions must line
 * up with that mapper's argument order.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/**
 * Keeps the result builder and the queries object whose issue, sheet and placement adapters decode
 * the columns.
 */
internal class SelectIssuesByTypeCursorMapper(
    private val mapper: FunctionN<SelectIssuesByType>,
    private val queries: GGIssueCompositeQueries,
) : Function1<SqlCursor, SelectIssuesByType> {
    /**
     * Columns 0, 1, 5, 17 to 19 and 23 are read with !! and throw NullPointerException when NULL;
     * unlike the by-sheet mapper, column 32, the placement uid, is optional here and stays null
     * when the row has none, and only present values reach an adapter.
     */
    public override operator fun invoke(cursor: SqlCursor): SelectIssuesByType =
        mapper(
            queries.GGIssueAdapter.uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1)!!,
            cursor.getLong(2),
            cursor.getString(3)?.let { queries.GGIssueAdapter.rootCauseUidAdapter.decode(it) },
            cursor.getString(4),
            cursor.getString(5)!!,
            cursor.getString(6)?.let { queries.GGIssueAdapter.dueDateAdapter.decode(it) },
            cursor.getString(7)?.let { queries.GGIssueAdapter.startDateAdapter.decode(it) },
            cursor.getString(8),
            cursor.getString(9)?.let { queries.GGIssueAdapter.openedAtAdapter.decode(it) },
            cursor.getString(10),
            cursor.getString(11)?.let { queries.GGIssueAdapter.closedAtAdapter.decode(it) },
            cursor.getString(12),
            cursor.getString(13)?.let { queries.GGIssueAdapter.createdAtAdapter.decode(it) },
            cursor.getString(14),
            cursor.getString(15)?.let { queries.GGIssueAdapter.updatedAtAdapter.decode(it) },
            cursor.getString(16),
            queries.GGIssueAdapter.permittedAttributesAdapter.decode(cursor.getString(17)!!),
            queries.GGIssueAdapter.permittedActionsAdapter.decode(cursor.getString(18)!!),
            queries.GGIssueAdapter.permittedStatusesAdapter.decode(cursor.getString(19)!!),
            cursor.getString(20)?.let { queries.GGIssueAdapter.typeUidAdapter.decode(it) },
            cursor.getBoolean(21),
            cursor.getString(22)?.let { queries.GGIssueAdapter.locationUidAdapter.decode(it) },
            queries.GGIssueAdapter.watcherIdsAdapter.decode(cursor.getString(23)!!),
            cursor.getString(24),
            cursor.getDouble(25),
            cursor.getDouble(26),
            cursor.getString(27),
            cursor.getString(28),
            cursor.getString(29),
            cursor.getString(30)?.let { queries.SheetAdapter.uidAdapter.decode(it) },
            cursor.getString(31),
            cursor.getString(32)?.let { queries.PlacementAdapter.uidAdapter.decode(it) }
            )
}
