/*
 * Turns the current row of a SqlCursor into a caller-chosen type T. It reads columns 0 to 20,
 * decodes the typed ones through the adapters held by FormLayoutSectionItemQueries, and hands the
 * 21 values to a mapper such as FormLayoutSectionItemCreator. The queries object supplies the
 * adapters, and the mapper decides what T is.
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

/**
 * The first mapper parameter receives column 0 and the last receives column 20.
 */
internal class GetAllCursorMapper<T : Any>(
    private val mapper: (
        FormLayoutSectionItemUid,
        FormLayoutUid,
        FormLayoutSectionUid,
        Long,
        Long?,
        DbEnum<FormLayoutSectionItemType>,
        DbEnum<FormLayoutSectionItemSize>?,
        String?,
        FormFieldUid,
        DbEnum<FormLayoutSectionItemValue>?,
        String?,
        Boolean,
        DbEnum<FormLayoutSectionItemModifier>?,
        List<String>?,
        String?,
        String?,
        String?,
        String?,
        String?,
        String?,
        DbEnum<FormLayoutSectionItemIcon>?
    ) -> T,
    private val queries: FormLayoutSectionItemQueries
) : (SqlCursor) -> T {
    /**
     * Only the current row is read; moving the cursor is left to the caller, and each call decodes
     * every column again.
     */
    override fun invoke(cursor: SqlCursor): T {
        // Required columns use !!, so a NULL in column 0, 1, 2, 3, 5, 8 or 11 throws
        // NullPointerException. Optional adapter columns go through ?.let, so NULL stays null and
        // decode is never called: a NULL in column 6 gives a null size, while a non-null string
        // there goes to sizeAdapter.decode. Columns 7, 10 and 14 to 19 pass through as raw
        // strings.
        return mapper(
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
}
