/*
 * Turns one SqlCursor row of 23 columns into a caller-chosen T. The first 21 columns are read and
 * decoded exactly as in GetByLayoutUidCursorMapper, followed by two required integer columns. The
 * mapper is typed as FunctionN, so the values reach it as one untyped vararg array. That mapper,
 * such as GetByLayoutUidWithSectionInfoRowMapper, then checks the array's length and element types
 * only at run time.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/** Decodes the 23 columns of a row in order and passes them to [mapper]. */
internal class GetByLayoutUidWithSectionInfoCursorMapper<T : Any>(
    private val mapper: FunctionN<T>,
    private val queries: FormLayoutSectionItemQueries
) : (SqlCursor) -> T {
    /**
     * Each value goes into the vararg array at the position equal to its column index. Columns 21
     * and 22 are read with !!, so a NULL in either throws NullPointerException before the mapper
     * is called.
     */
    override fun invoke(cursor: SqlCursor): T = mapper(
        queries.FormLayoutSectionItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
        queries.FormLayoutSectionItemAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
        queries.FormLayoutSectionItemAdapter.sectionUidAdapter.decode(cursor.getString(2)!!),
        cursor.getLong(3)!!,
        cursor.getLong(4),
        queries.FormLayoutSectionItemAdapter.typeAdapter.decode(cursor.getString(5)!!),
        cursor.getString(6)?.let { queries.FormLayoutSectionItemAdapter.sizeAdapter.decode(it) },
        cursor.getString(7),
        queries.FormLayoutSectionItemAdapter.formFieldUidAdapter.decode(cursor.getString(8)!!),
        cursor.getString(9)?.let { queries.FormLayoutSectionItemAdapter.valueNameAdapter.decode(it) },
        cursor.getString(10),
        cursor.getBoolean(11)!!,
        cursor.getString(12)?.let { queries.FormLayoutSectionItemAdapter.modifierAdapter.decode(it) },
        cursor.getString(13)?.let { queries.FormLayoutSectionItemAdapter.presetsAdapter.decode(it) },
        cursor.getString(14),
        cursor.getString(15),
        cursor.getString(16),
        cursor.getString(17),
        cursor.getString(18),
        cursor.getString(19),
        cursor.getString(20)?.let { queries.FormLayoutSectionItemAdapter.iconAdapter.decode(it) },
        cursor.getLong(21)!!,
        cursor.getLong(22)!!
    )
}
