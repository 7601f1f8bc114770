/*
 * Models one stored column definition of a form layout table, linked to its layout and to a
 * section item, and ordered by sortIndex. The nested Adapter groups the SQLDelight ColumnAdapter
 * instances that convert the typed fields (the uids, the presets list and the DbEnum settings) to
 * and from the String stored in each database column. Fields without an adapter, namely sortIndex
 * and the label texts, are stored as they are.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutTableColumnUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableCalcType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableFormat
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableProminence
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableSize
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider

/**
 * Of the DbEnum settings, only type is non-null; presets, every other setting and each label may
 * be null, so code reading a column must handle absent values.
 */
data class FormLayoutTableColumn(
    val uid: FormLayoutTableColumnUid,
    val layoutUid: FormLayoutUid,
    val layoutSectionItemUid: FormLayoutSectionItemUid,
    val sortIndex: Long,
    val presets: List<String>?,
    val prominence: DbEnum<FormLayoutTableProminence>?,
    val valueName: DbEnum<FormTableColumnIdentifier>?,
    val valuesProvider: DbEnum<FormLayoutTableValueProvider>?,
    val label: String?,
    val labelI18n: String?,
    val shortLabel: String?,
    val shortLabelI18n: String?,
    val placeholderLabel: String?,
    val placeholderLabelI18n: String?,
    val calc: DbEnum<FormLayoutTableCalcType>?,
    val format: DbEnum<FormLayoutTableFormat>?,
    val size: DbEnum<FormLayoutTableSize>?,
    val type: DbEnum<FormLayoutTableType>
) {
    /**
     * Each adapter is typed on the non-null value, so a nullable field such as presets or calc
     * reuses it, and a null column is never passed to the adapter by SQLDelight.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<FormLayoutTableColumnUid, String>,
        val layoutUidAdapter: ColumnAdapter<FormLayoutUid, String>,
        val layoutSectionItemUidAdapter: ColumnAdapter<FormLayoutSectionItemUid, String>,
        val presetsAdapter: ColumnAdapter<List<String>, String>,
        val prominenceAdapter: ColumnAdapter<DbEnum<FormLayoutTableProminence>, String>,
        val valueNameAdapter: ColumnAdapter<DbEnum<FormTableColumnIdentifier>, String>,
        val valuesProviderAdapter: ColumnAdapter<DbEnum<FormLayoutTableValueProvider>, String>,
        val calcAdapter: ColumnAdapter<DbEnum<FormLayoutTableCalcType>, String>,
        val formatAdapter: ColumnAdapter<DbEnum<FormLayoutTableFormat>, String>,
        val sizeAdapter: ColumnAdapter<DbEnum<FormLayoutTableSize>, String>,
        val typeAdapter: ColumnAdapter<DbEnum<FormLayoutTableType>, String>,
    )
}
