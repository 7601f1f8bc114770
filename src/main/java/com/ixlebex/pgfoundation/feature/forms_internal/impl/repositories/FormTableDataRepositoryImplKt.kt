/*
 * Maps one result row of the row-values query into a column model and a cell model that share the
 * same resolved column name.
 */
@file:JvmName("FormTableDataRepositoryImplKt")

package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataCellModel
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataColumnModel
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableFormat
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableProminence
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider

/**
 * Passed by reference as the mapper for getRowValuesByRowUidWithColumn, so its parameter order and
 * types must match that query's result columns.
 */
fun dataRowColumnMapper(
    valueName: DbEnum<FormTableColumnIdentifier>?,
    numberVal: Double?,
    textVal: String?,
    timespanMillisecondsVal: Double?,
    uidVal: String?,
    sortIndex: Long,
    presets: List<String>?,
    prominence: DbEnum<FormLayoutTableProminence>?,
    valuesProvider: DbEnum<FormLayoutTableValueProvider>?,
    label: String?,
    labelI18n: String?,
    shortLabel: String?,
    shortLabelI18n: String?,
    placeholderLabel: String?,
    placeholderLabelI18n: String?,
    format: DbEnum<FormLayoutTableFormat>?,
    uidDisplayValue: String?
): Pair<FormTableDataColumnModel, FormTableDataCellModel> {
    // A null valueName, or one whose enumValue() is null, throws here and fails the mapping.
    // getTablesWithData instead silently skips such values.
    val columnName = valueName?.enumValue()
        ?: throw IllegalArgumentException("Invalid column name: $valueName")

    // calcType and calcValue stay null because a single row offers nothing to total across rows.
    val column = FormTableDataColumnModel(
        sortIndex = sortIndex.toInt(),
        presets = presets,
        prominence = prominence?.enumValue(),
        valueName = columnName,
        valuesProvider = valuesProvider?.enumValue(),
        label = label,
        labelI18n = labelI18n,
        shortLabel = shortLabel,
        shortLabelI18n = shortLabelI18n,
        placeholderLabel = placeholderLabel,
        placeholderLabelI18n = placeholderLabelI18n,
        calcType = null,
        calcValue = null,
        format = format?.enumValue()
    )

    // The cell repeats columnName so it can be matched to its column on its own.
    val cell = FormTableDataCellModel(
        columnName = columnName,
        numberValue = numberVal,
        textValue = textVal,
        timespanMillisecondsValue = timespanMillisecondsVal,
        uidValue = uidVal,
        uidDisplayValue = uidDisplayValue
    )

    return Pair(column, cell)
}
