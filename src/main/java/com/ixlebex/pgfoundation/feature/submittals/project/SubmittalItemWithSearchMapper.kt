/*
 * Turns each row of a seventeen-column result into a type T that the caller chooses. Columns are
 * read by index, from 0 to 16. The uid, package uid, due date, identifier and package identifier
 * are decoded through the matching adapters on the queries object, and the other columns are
 * passed on as raw strings. A nullable column that holds null skips its adapter and reaches the
 * mapper as null.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.GGSubmittalItemUid

/**
 * Columns 0, 2, 5, 6 and 9 are read with !!, so a null in any of them throws a
 * NullPointerException before the mapper runs. The indexes must follow the column order of the
 * select. For example, index 11 is read as a Long and decoded into the Int? package identifier.
 */
internal class SubmittalItemWithSearchMapper<T : Any>(
    private val mapper: (
        GGSubmittalItemUid,
        GGSubmittalPackageUid?,
        String,
        String?,
        RelativeDate?,
        Int,
        String,
        String?,
        String?,
        String,
        String?,
        Int?,
        String?,
        String?,
        String?,
        String?,
        String?,
    ) -> T,
    private val queries: GGSubmittalItemQueries,
) : (SqlCursor) -> T {
    // Decodes one result row through the item adapters and hands the columns to the mapper
    override fun invoke(cursor: SqlCursor): T = mapper(
        queries.GGSubmittalItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1)?.let { queries.GGSubmittalItemAdapter.packageUidAdapter.decode(it) },
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4)?.let { queries.GGSubmittalItemAdapter.dueDateAdapter.decode(it) },
        queries.GGSubmittalItemAdapter.identifierAdapter.decode(cursor.getLong(5)!!),
        cursor.getString(6)!!,
        cursor.getString(7),
        cursor.getString(8),
        cursor.getString(9)!!,
        cursor.getString(10),
        cursor.getLong(11)?.let { queries.GGSubmittalItemAdapter.packageIdentifierAdapter.decode(it) },
        cursor.getString(12),
        cursor.getString(13),
        cursor.getString(14),
        cursor.getString(15),
        cursor.getString(16),
    )
}
