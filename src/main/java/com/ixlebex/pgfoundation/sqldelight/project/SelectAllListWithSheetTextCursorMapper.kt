/*
 * Reads 27 columns from the current SqlCursor row and decodes the custom-typed ones with the
 * adapters on SheetCompositeQueries. It then forwards all of them in order to a vararg mapper
 * whose 27 slots match SelectAllListWithSheetTextMapper. Unlike SelectAllListCursorMapper, it
 * reads column 18 as a plain Long, and each later column sits one position lower.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

internal class SelectAllListWithSheetTextCursorMapper(
    private val mapper: FunctionN<Any?>,
    private val `queries`: SheetCompositeQueries
) : Function1<SqlCursor, Any?> {
    /**
     * A NULL in any column read with !! throws NullPointerException, so those columns must be
     * non-NULL in the result.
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
        cursor.getLong(18)!!,
        cursor.getLong(19)!!,
        cursor.getLong(20)!!,
        cursor.getString(21)
        ?.let {
            `queries`.SheetAdapter.sheetCollectionUidAdapter.decode(
                it
            )
        },
        cursor.getString(22),
        cursor.getString(23)
        ?.let {
            // Only present strings reach the type adapter, and a NULL stays a null DbEnum.
            `queries`.SheetCollectionAdapter.typeAdapter.decode(
                it
            )
        },
        cursor.getString(24),
        cursor.getString(25),
        cursor.getString(26))
}
