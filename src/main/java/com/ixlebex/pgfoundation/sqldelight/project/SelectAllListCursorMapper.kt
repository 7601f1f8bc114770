/*
 * Turns the current row of a SqlCursor into a value and passes it to a vararg mapper. It reads 28
 * columns in order and decodes the custom-typed ones through the adapters held on
 * SheetCompositeQueries. It then passes all 28 values in order to the mapper. Their positions and
 * types match SelectAllListMapper, including the AbsoluteDateTime that column 18 becomes through
 * the version set issuance date adapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

internal class SelectAllListCursorMapper(
    private val mapper: FunctionN<Any?>,
    private val `queries`: SheetCompositeQueries
) : Function1<SqlCursor, Any?> {
    /**
     * Any column read with !! must be non-NULL, because a NULL there throws NullPointerException
     * before the mapper runs.
     */
    public override operator fun invoke(cursor: SqlCursor): Any? =
        mapper.invoke(`queries`.SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        `queries`.SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(3)!!),
            `queries`.SheetHistoryAdapter.uidAdapter.decode(cursor.getString(4)!!),
        cursor.getString(5),
        cursor.getString(6),
        cursor.getString(7)!!,
        cursor.getString(8),
        cursor.getString(9),
        cursor.getString(10),
        cursor.getBoolean(11)!!,
        cursor.getBoolean(12)!!,
        cursor.getLong(13)!!,
        cursor.getLong(14)!!,
        cursor.getLong(15)!!,
        cursor.getLong(16)!!,
        cursor.getLong(17)!!,
        `queries`.VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(18)!!),
        cursor.getLong(19)!!,
        cursor.getLong(20)!!,
        cursor.getLong(21)!!,
        cursor.getString(22)
        ?.let {
            // The ?.let keeps a SQL NULL as null, so the adapter only ever decodes a string that
            // is present.
            `queries`.SheetAdapter.sheetCollectionUidAdapter.decode(
                it
            )
        },
        cursor.getString(23),
        cursor.getString(24)
        ?.let {
            `queries`.SheetCollectionAdapter.typeAdapter.decode(
                it
            )
        },
        cursor.getString(25),
        cursor.getString(26),
        cursor.getString(27))
}
