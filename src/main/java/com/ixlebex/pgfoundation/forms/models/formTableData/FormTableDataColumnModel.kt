/*
 * Describes one column of a form table: its sort position, the identifier of the cell value it
 * holds, label, short label and placeholder text with i18n variants, presets, a values provider,
 * and calculation and format settings.
 */
package com.ixlebex.pgfoundation.forms.models.formTableData

import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableCalcType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableFormat
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableProminence
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider

/**
 * Only sortIndex and valueName are non-null, so any other layout setting may arrive as null;
 * valueName has the same identifier type that FormTableDataCellModel uses to pick a value slot.
 */
data class FormTableDataColumnModel(
        val sortIndex: Int,
        val presets: List<String>?,
        val prominence: FormLayoutTableProminence?,
        val valueName: FormTableColumnIdentifier,
        val valuesProvider: FormLayoutTableValueProvider?,
        val label: String?,
        val labelI18n: String?,
        val shortLabel: String?,
        val shortLabelI18n: String?,
        val placeholderLabel: String?,
        val placeholderLabelI18n: String?,
        val calcType: FormLayoutTableCalcType?,
        val calcValue: Double?,
        val format: FormLayoutTableFormat?
)
