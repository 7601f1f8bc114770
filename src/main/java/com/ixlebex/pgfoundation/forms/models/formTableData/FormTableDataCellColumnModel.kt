/*
 * Describes one column of a table cell: how it sorts, is labelled, shown and filled, plus slots
 * for its value as a number, text, timespan or uid.
 */
package com.ixlebex.pgfoundation.forms.models.formTableData

import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableFormat
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableProminence
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider

/**
 * Only sortIndex is required and every other field may be null. Each label has an I18n
 * counterpart, timespans are held as milliseconds in a Double, and a uid carries its own display
 * value.
 */
data class FormTableDataCellColumnModel(
    val sortIndex: Int,
    val presets: List<String>?,
    val prominence: FormLayoutTableProminence?,
    val columnName: FormTableColumnIdentifier?,
    val valuesProvider: FormLayoutTableValueProvider?,
    val label: String?,
    val labelI18n: String?,
    val shortLabel: String?,
    val shortLabelI18n: String?,
    val placeholderLabel: String?,
    val placeholderLabelI18n: String?,
    val format: FormLayoutTableFormat?,
    val numberValue: Double?,
    val textValue: String?,
    val timespanMillisecondsValue: Double?,
    val uidValue: String?,
    val uidDisplayValue: String?
)
