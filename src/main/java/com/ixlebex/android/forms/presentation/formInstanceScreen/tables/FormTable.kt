/*
 * Renders a form table field as a Compose column: an empty-state message when it has no rows,
 * otherwise a header of sorted columns followed by one clickable block per row, plus an add-row
 * button when editable. Within a row, the non-empty cells are placed by their column's prominence:
 * the primary cell first, then every other cell beside its column label, and the secondary cell
 * last. Locale-based decimal, integer and decimal-hour formats are built once per composition and
 * passed to every cell. Row taps and the add button only pass identifiers to the caller's
 * callbacks, and the table keeps no state of its own.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.tables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.tables.FormTableDataDisplayModel
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.LocaleProvider
import com.ixlebex.android.forms.ui.formatters.FormValueFormatter
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableProminence

import kotlinx.collections.immutable.toImmutableList

/**
 * Both callbacks receive the field and section identifiers from displayModel, so the caller can
 * tell which table was acted on without capturing them itself.
 */
@Composable
fun FormTable(
    displayModel: FormTableDataDisplayModel,
    addRowLabel: String,
    emptyStateLabel: String?,
    emptyStateReadOnlyLabel: String?,
    isEditable: Boolean,
    onRowSelected: (fieldUid: FormFieldUid, rowUid: FormTableRowUid, sectionUid: FormLayoutSectionItemUid) -> Unit,
    onAddRow: (fieldUid: FormFieldUid, sectionUid: FormLayoutSectionItemUid) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With no rows, neither the header nor the dividers are drawn. The label shown depends on
        // isEditable, and a null label shows nothing, so an editable table with a null
        // emptyStateLabel shows only the add button.
        if (displayModel.rows.isEmpty()) {
            if (isEditable) {
                emptyStateLabel?.let {
                    AlloyText.AlloyTextView(it, style = AlloyTextStyle.body, color = AlloyTextColor.primary)
                    Spacer(modifier = Modifier.height(Dimens.spacingXS))
                }
            } else {
                emptyStateReadOnlyLabel?.let {
                    AlloyText.AlloyTextView(it, style = AlloyTextStyle.body, color = AlloyTextColor.primary)
                    Spacer(modifier = Modifier.height(Dimens.spacingXS))
                }
            }
        } else {
            FormTableHeaderColumns(displayModel.sortedColumns.toImmutableList())
            Spacer(modifier = Modifier.height(Dimens.spacingXS))

            // The formatters are created once here, outside the row loop, and every cell's
            // getFormattedValue call reuses them.
            val locale = LocaleProvider.getCurrentLocaleOrDefault()

            val decimalFormat = FormValueFormatter.getDecimalFormat(locale)
            val integerFormat = FormValueFormatter.getIntegerFormat(locale)
            val decimalHourFormat = FormValueFormatter.getDecimalHourFormat(locale)

            // If several columns are marked PRIMARY, only the first key in the map's iteration
            // order is used. If none is marked, the key is null, and no primary cell is drawn
            // unless a cell's identifier is also null.
            val primaryColumnKey =
                displayModel.columns.filterValues {
                    it.prominence == FormLayoutTableProminence.PRIMARY
                }.keys.firstOrNull()
            val secondaryColumnKey =
                displayModel.columns.filterValues {
                    it.prominence == FormLayoutTableProminence.SECONDARY
                }.keys.firstOrNull()

            displayModel.rows.forEach { row ->
                Column(
                    modifier = Modifier.fillMaxWidth().clickable {
                        onRowSelected(
                            displayModel.formFieldUid, row.rowUid, displayModel.formLayoutSectionItemUid
                        )
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A row whose cells are all empty still gets a clickable block. Its primary
                    // text is a placeholder string, so the user can open and fill the row.
                    if (row.cells.any { !it.isEmpty() }) {
                        val populatedCells = row.cells.filterNot { it.isEmpty() }
                        // Column keys are matched with ===, which is reference identity. A cell
                        // matches only when its columnIdentifier is the same instance as the map
                        // key. An equal but separate object would fall through to the
                        // labelled-cell list.
                        populatedCells.firstOrNull { it.columnIdentifier === primaryColumnKey }?.let { plantPrimaryCell ->
                            val primaryColumn = displayModel.columns[primaryColumnKey]
                            FormTableCellPrimary(
                                value =
                                plantPrimaryCell.getFormattedValue(
                                    columnFormat = primaryColumn?.format,
                                    decimalFormat = decimalFormat,
                                    integerFormat = integerFormat,
                                    decimalHoursFormat = decimalHourFormat,
                                )
                            )
                        }

                        // Cells outside the primary and secondary columns are shown with their column label
                        populatedCells.filterNot { it.columnIdentifier === primaryColumnKey || it.columnIdentifier === secondaryColumnKey }
                            .forEach { plantCommonCell ->
                                val column = displayModel.columns[plantCommonCell.columnIdentifier]
                                // A cell whose column is missing from the map, or whose column has
                                // a null label, is skipped without any output. This differs from
                                // the primary and secondary cells, which are drawn even when their
                                // column lookup is null.
                                column?.getLabel()?.let { columnLabel ->
                                    FormTableCell(
                                        key = columnLabel,
                                        value =
                                        plantCommonCell.getFormattedValue(
                                            columnFormat = column.format,
                                            decimalFormat = decimalFormat,
                                            integerFormat = integerFormat,
                                            decimalHoursFormat = decimalHourFormat,
                                        ),
                                    )
                                }
                            }

                        // The secondary cell is drawn after all the labelled cells, so it always
                        // appears at the bottom of the row block.
                        populatedCells.firstOrNull { it.columnIdentifier === secondaryColumnKey }?.let { plantSecondaryCell ->
                            val secondaryColumn = displayModel.columns[secondaryColumnKey]
                            FormTableCellSecondary(
                                value =
                                plantSecondaryCell.getFormattedValue(
                                    columnFormat = secondaryColumn?.format,
                                    decimalFormat = decimalFormat,
                                    integerFormat = integerFormat,
                                    decimalHoursFormat = decimalHourFormat,
                                )
                            )
                        }
                    } else {
                        // This placeholder uses the primary style, so empty rows line up with the
                        // first line of filled rows.
                        FormTableCellPrimary(
                            value = stringResource(id = R.string.acc_form_table_row_empty),
                        )
                    }
                }
                // A divider follows every row, including the last, which separates the table from
                // the add button.
                AlloyDivider.AlloyHorizontalDivider(
                    modifier = Modifier.padding(vertical = Dimens.spacingXS)
                )
            }
        }
        // The add button appears below the rows or the empty-state text whenever the table is
        // editable, whether or not it has rows.
        if (isEditable) {
            AlloyButton.AlloyButtonOutline(
                onClick = {
                    onAddRow(displayModel.formFieldUid, displayModel.formLayoutSectionItemUid)
                },
                text = addRowLabel
            )
        }
    }
}

/**
 * Shows FormTable for each case from FormTablePreviewParameterProvider. The callbacks do nothing,
 * so taps have no effect in the preview.
 */
@Preview
@Composable
private fun FormTablePreview(@PreviewParameter(FormTablePreviewParameterProvider::class) data: FormTablePreviewParameterProvider.Data) {
    AlloyPreviewTheme {
        FormTable(
            displayModel = data.displayModel,
            addRowLabel = data.addRowLabel,
            emptyStateLabel = data.emptyStateLabel,
            emptyStateReadOnlyLabel = data.emptyStateReadOnlyLabel,
            isEditable = data.isEditable,
            onRowSelected = { _, _, _ -> },
            onAddRow = { _, _ -> },
        )
    }
}
