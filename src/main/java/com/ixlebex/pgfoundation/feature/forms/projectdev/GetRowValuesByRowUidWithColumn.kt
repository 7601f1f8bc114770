/*
 * Immutable record pairing a table value with its column's layout settings, such as prominence,
 * value provider, format, labels and presets.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableFormat
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableProminence
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider

/**
 * Number, text, timespan and uid value slots sit side by side and are all nullable, and sortIndex
 * is the only non-null field. Data class equality compares every field, including the presets
 * list.
 */
data class GetRowValuesByRowUidWithColumn(
    val valueName: DbEnum<FormTableColumnIdentifier>?,
    val numberVal: Double?,
    val textVal: String?,
    val timespanMillisecondsVal: Double?,
    val uidVal: String?,
    val sortIndex: Long,
    val presets: List<String>?,
    val prominence: DbEnum<FormLayoutTableProminence>?,
    val valuesProvider: DbEnum<FormLayoutTableValueProvider>?,
    val label: String?,
    val labelI18n: String?,
    val shortLabel: String?,
    val shortLabelI18n: String?,
    val placeholderLabel: String?,
    val placeholderLabelI18n: String?,
    val format: DbEnum<FormLayoutTableFormat>?,
    val uidDisplayValue: String?
)
