/*
 * Builds table data for a form instance, one table per layout section item, from stored rows and
 * column definitions. For each entry in the section-item-to-field map, getTablesWithData runs a
 * columns query and a rows-with-values query. It groups the flat value results into rows by row
 * uid, builds cell and row models, and computes any SUM calc value from those rows before storing
 * the table under its section item. getRowWithData instead returns a ListQuery of one row's column
 * and cell pairs, mapped by dataRowColumnMapper.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableDataQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.GetRowsWithValuesByFormInstanceUidAndTableIdentifier
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableDataRepository
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataCellModel
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataColumnModel
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataModel
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataRowModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableCalcType

internal class FormTableDataRepositoryImpl(private val formTableDataQueries: FormTableDataQueries) :
    FormTableDataRepository {
    /**
     * Returns one table per key of the incoming map, and an empty map yields an empty result. A
     * section item with no stored rows still gets a table with its columns and an empty row list.
     */
    override fun getTablesWithData(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        formLayoutSectionItemUidToFormFieldUid: Map<FormLayoutSectionItemUid, FormFieldUid>
    ): Map<FormLayoutSectionItemUid, FormTableDataModel> {

        val tablesWithData = mutableMapOf<FormLayoutSectionItemUid, FormTableDataModel>()
        formLayoutSectionItemUidToFormFieldUid.forEach { (layoutSectionItemUid, formFieldUid) ->
            val columns = ListQuery(
                formTableDataQueries
                    .getColumnsByLayoutUidAndLayoutSectionItemUid(formLayoutUid, layoutSectionItemUid)
            ).list()

            // Group the sql results by form table row uid
            val rowResults = ListQuery(
                formTableDataQueries
                    .getRowsWithValuesByFormInstanceUidAndTableIdentifier(formLayoutUid, layoutSectionItemUid, formInstanceUid, formFieldUid)
            ).list()
            // Results arrive one per cell value. mutableMapOf keeps insertion order, so rows come
            // out in the order their first value appears.
            val resultsByRow = mutableMapOf<FormTableRowUid, MutableList<GetRowsWithValuesByFormInstanceUidAndTableIdentifier>>()
            rowResults.forEach { result ->
                resultsByRow
                    .getOrPut(result.rowUid, { mutableListOf() })
                    .add(result)
            }

            // Convert each row to table data models
            val rowsWithData = resultsByRow.mapNotNull { (rowUid, rowResults) ->
                val cells = rowResults.mapNotNull { result ->
                    val columnName = result.columnName?.enumValue() ?: return@mapNotNull null

                    // Values whose column name does not resolve are dropped before this point, so
                    // a row can hold fewer cells than there are columns.
                    FormTableDataCellModel(
                        columnName = columnName,
                        numberValue = result.numberVal,
                        textValue = result.textVal,
                        timespanMillisecondsValue = result.timespanMillisecondsVal,
                        uidValue = result.uidVal,
                        uidDisplayValue = result.uidDisplayValue
                    )
                }

                // Rows whose model reports isEmpty are left out, so they neither appear in the
                // table nor count toward column sums.
                FormTableDataRowModel(rowUid = rowUid, cells = cells)
                    .takeIf { !it.isEmpty }
            }

            // Columns whose valueName does not resolve are skipped. Sums come from the already
            // filtered rowsWithData.
            tablesWithData.put(
                layoutSectionItemUid,
                FormTableDataModel(
                    formLayoutSectionItemUid = layoutSectionItemUid,
                    formFieldUid = formFieldUid,
                    columns = columns.mapNotNull { column ->
                        val columnName = column.valueName.enumValue() ?: return@mapNotNull null

                        // Calc field populated by rows
                        val columnCalc = when (column.calc?.enumValue()) {
                            // A column without a calc type keeps calcValue null.
                            null -> null
                            FormLayoutTableCalcType.SUM -> {
                                // SUM prefers numbers: if any row has a numberValue in this
                                // column, only numbers are summed and timespans are ignored.
                                // Otherwise timespan values are summed, and with neither the
                                // result is null. For example, numbers 2.0 and 3.5 give 5.5, while
                                // rows with only timespans 1000.0 and 2000.0 give 3000.0.
                                rowsWithData.mapNotNull { row ->
                                    // Use non-null number if the column has one present
                                    row.cells.find { it.columnName == columnName }?.numberValue
                                }
                                    .takeIf { it.isNotEmpty() }
                                    ?.sum() ?: rowsWithData.mapNotNull { row ->
                                    // Otherwise look to see if there's a timespan, and use that
                                    row.cells.find { it.columnName == columnName }?.timespanMillisecondsValue
                                }
                                    .takeIf { it.isNotEmpty() }
                                    ?.sum()
                            }
                        }

                        // sortIndex is narrowed from Long with toInt().
                        FormTableDataColumnModel(
                            sortIndex = column.sortIndex.toInt(),
                            presets = column.presets,
                            prominence = column.prominence?.enumValue(),
                            valueName = columnName,
                            valuesProvider = column.valuesProvider?.enumValue(),
                            label = column.label,
                            labelI18n = column.labelI18n,
                            shortLabel = column.shortLabel,
                            shortLabelI18n = column.shortLabelI18n,
                            placeholderLabel = column.placeholderLabel,
                            placeholderLabelI18n = column.placeholderLabelI18n,
                            calcType = column.calc?.enumValue(),
                            calcValue = columnCalc,
                            format = column.format?.enumValue()
                        )
                    },
                    rows = rowsWithData
                )
            )
        }
        return tablesWithData
    }

    /**
     * Returns the query rather than a list, and its columns carry no calc type or value. Each
     * result goes through dataRowColumnMapper, which throws IllegalArgumentException for a value
     * without a resolvable column name.
     */
    override fun getRowWithData(
        formTableRowUid: FormTableRowUid,
        formLayoutUid: FormLayoutUid,
        formLayoutSectionItemUid: FormLayoutSectionItemUid
    ): ListQuery<Pair<FormTableDataColumnModel, FormTableDataCellModel>> {
        return ListQuery(
            formTableDataQueries.getRowValuesByRowUidWithColumn(
                formTableRowUid = formTableRowUid,
                formLayoutUid = formLayoutUid,
                formLayoutSectionItemUid = formLayoutSectionItemUid,
                mapper = ::dataRowColumnMapper
            )
        )
    }
}
