/*
 * Turns one SqlCursor row of 21 form-layout section item columns into a value of a type T that the
 * caller chooses. Each column is read by its index and passed through the matching adapter on
 * queries.FormLayoutSectionItemAdapter. The typed values are then handed, by position, to a
 * 21-argument mapper such as GetByLayoutUidRowMapper. Only the two constructor references are held
 * and nothing is kept between rows, so one instance can serve every row a cursor yields.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemIcon
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemSize
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue

/** Decodes the 21 columns of a row in order and passes them to [mapper]. */
internal class GetByLayoutUidCursorMapper<T : Any>(
    private val mapper: Function21<FormLayoutSectionItemUid, FormLayoutUid, FormLayoutSectionUid, Long, Long?, DbEnum<FormLayoutSectionItemType>, DbEnum<FormLayoutSectionItemSize>?, String?, FormFieldUid, DbEnum<FormLayoutSectionItemValue>?, String?, Boolean, DbEnum<FormLayoutSectionItemModifier>?, List<String>?, String?, String?, String?, String?, String?, String?, DbEnum<FormLayoutSectionItemIcon>?, T>,
    private val queries: FormLayoutSectionItemQueries
) : (SqlCursor) -> T {
    /**
     * Cursor index i feeds mapper parameter i, so the query's column order and the parameter order
     * must stay in step. Swapping two String columns would still compile but would silently swap
     * their values. Columns 0–3, 5, 8 and 11 are required: a NULL in any of them makes !! throw
     * NullPointerException. Every other column stays null when NULL, and the ?.let wrappers skip
     * the adapter, so decode never receives null.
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
        cursor.getString(20)?.let { queries.FormLayoutSectionItemAdapter.iconAdapter.decode(it) }
    )
}
