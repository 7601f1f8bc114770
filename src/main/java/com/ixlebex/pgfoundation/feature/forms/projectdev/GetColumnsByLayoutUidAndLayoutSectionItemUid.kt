/*
 * Holds one table-column definition tied to a layout section item as an immutable value with
 * generated equality and copy functions.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableCalcType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableFormat
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableProminence
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider

/**
 * Only the section item, sort index and value identifier are required; each label has a plain and
 * an I18n nullable string, and nullable DbEnum fields may be absent.
 */
data class GetColumnsByLayoutUidAndLayoutSectionItemUid(
    val layoutSectionItemUid: FormLayoutSectionItemUid,
    val sortIndex: Long,
    val presets: List<String>?,
    val prominence: DbEnum<FormLayoutTableProminence>?,
    val valueName: DbEnum<FormTableColumnIdentifier>,
    val valuesProvider: DbEnum<FormLayoutTableValueProvider>?,
    val label: String?,
    val labelI18n: String?,
    val shortLabel: String?,
    val shortLabelI18n: String?,
    val placeholderLabel: String?,
    val placeholderLabelI18n: String?,
    val calc: DbEnum<FormLayoutTableCalcType>?,
    val format: DbEnum<FormLayoutTableFormat>?
)
