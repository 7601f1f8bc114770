/*
 * Reads the 36 columns of one cursor row by index. Stored strings for ids, status and timestamps
 * become domain types through the adapters held by queries, and the results go to mapper by
 * position. The order must match what the mapper casts, as RfiUsersByUserIdsMapper does for the
 * same positions. Required columns are unwrapped with !!, so a SQL null in one of them throws
 * NullPointerException. Optional columns go through ?.let, so a null skips the adapter and stays
 * null.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.FunctionN

/** Reads one row of the rfiUsersByUserIds query, decodes its columns and hands them to [mapper]. */
internal class RfiUsersByUserIdsCursorMapper<T>(
    val mapper: FunctionN<T>,
    val queries: RfiCompositeQueries,
) : Function1<SqlCursor, T> {
    /**
     * Columns 20 and 25 decode through RfiExternalUserAdapter and columns 26 to 30 through
     * CompanyAdapter. Each is called only when the string is present: a null in column 28 reaches
     * the mapper as null without touching createdAtAdapter. Columns 34 and 35 come from getLong
     * already as Long, which the mapper's Number conversion leaves unchanged.
     */
    override operator fun invoke(cursor: SqlCursor): T =
        mapper(
            queries.RfiExternalUserAdapter.uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getString(3),
            cursor.getString(4),
            queries.RfiExternalUserAdapter.autodeskIdAdapter.decode(cursor.getString(5)!!),
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getString(9),
            cursor.getString(10),
            cursor.getString(11),
            cursor.getString(12),
            cursor.getString(13),
            cursor.getString(14),
            cursor.getString(15),
            cursor.getString(16),
            cursor.getString(17),
            cursor.getString(18),
            cursor.getString(19),
            cursor.getString(20)
                ?.let { queries.RfiExternalUserAdapter.companyIdAdapter.decode(it) },
            queries.RfiExternalUserAdapter.statusAdapter.decode(cursor.getString(21)!!),
            cursor.getBoolean(22)!!,
            cursor.getBoolean(23)!!,
            cursor.getBoolean(24)!!,
            cursor.getString(25)
                ?.let { queries.RfiExternalUserAdapter.ixleBexUidAdapter.decode(it) },
            cursor.getString(26)
                ?.let { queries.CompanyAdapter.uidAdapter.decode(it) },
            cursor.getString(27),
            cursor.getString(28)
                ?.let { queries.CompanyAdapter.createdAtAdapter.decode(it) },
            cursor.getString(29)
                ?.let { queries.CompanyAdapter.updatedAtAdapter.decode(it) },
            cursor.getString(30)
                ?.let { queries.CompanyAdapter.memberGroupIdAdapter.decode(it) },
            cursor.getString(31),
            cursor.getString(32),
            cursor.getString(33)!!,
            cursor.getLong(34)!!,
            cursor.getLong(35)!!
        )
}
