/*
 * Turns one cursor row of the item-by-uid list query into a value of the caller's type T. It reads
 * columns 0 to 21 in order, decodes the typed ones through the adapters on queries, and passes the
 * 22 values to mapper by position.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

private class ListItemForUidMapper<T : Any>(
    private val mapper: (GGSubmittalItemUid, GGSubmittalPackageUid?, String, String?, RelativeDate?, Int, String?, String, String?, List<String>?, List<String>?, List<String>?, String?, String, String?, Int?, String?, String?, String?, String?, String?, String?) -> T,
    private val queries: GGSubmittalV2ItemQueries,
) : (SqlCursor) -> T {
    /**
     * Columns 0, 2, 5, 7 and 13 are read with !!, so a null in any of them throws. Optional typed
     * columns are decoded through ?.let only when they are non-null, and otherwise null is passed.
     */
    override fun invoke(cursor: SqlCursor): T {
        // Argument order must match both the SELECT column order and mapper's parameter order.
        // ListItemForUidFactory has the same function shape.
        return mapper(
            queries.GGSubmittalV2ItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1)?.let { queries.GGSubmittalV2ItemAdapter.packageUidAdapter.decode(it) },
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4)?.let { queries.GGSubmittalV2ItemAdapter.dueDateAdapter.decode(it) },
            queries.GGSubmittalV2ItemAdapter.identifierAdapter.decode(cursor.getLong(5)!!),
            cursor.getString(6),
            cursor.getString(7)!!,
            cursor.getString(8),
            cursor.getString(9)?.let { queries.GGSubmittalV2ItemAdapter.ballInCourtUsersAdapter.decode(it) },
            cursor.getString(10)?.let { queries.GGSubmittalV2ItemAdapter.ballInCourtCompaniesAdapter.decode(it) },
            cursor.getString(11)?.let { queries.GGSubmittalV2ItemAdapter.ballInCourtRolesAdapter.decode(it) },
            cursor.getString(12),
            cursor.getString(13)!!,
            cursor.getString(14),
            cursor.getLong(15)?.let { queries.GGSubmittalV2ItemAdapter.packageIdentifierAdapter.decode(it) },
            cursor.getString(16),
            cursor.getString(17),
            cursor.getString(18),
            cursor.getString(19),
            cursor.getString(20),
            cursor.getString(21)
        )
    }
}
