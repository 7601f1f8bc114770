/*
 * Supplies fixed sample data for Compose previews of the form table UI. One shared column map
 * feeds two display models: one has four rows and the other has none. The values sequence pairs
 * each model with an editable and a read-only flag, which gives four preview cases. The columns
 * property must stay declared above both display models. Kotlin runs member initializers from top
 * to bottom, so a model declared above it would read columns before it is set.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.tables

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.android.forms.domain.models.tables.FormTableDataCellDisplayModel
import com.ixlebex.android.forms.domain.models.tables.FormTableDataColumnDisplayModel
import com.ixlebex.android.forms.domain.models.tables.FormTableDataDisplayModel
import com.ixlebex.android.forms.domain.models.tables.FormTableDataRowDisplayModel
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableFormat
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

/**
 * [PreviewParameterProvider] for previews of [FormTable]s.
 */
internal class FormTablePreviewParameterProvider : PreviewParameterProvider<FormTablePreviewParameterProvider.Data> {
  /**
   * Data used for previewing [FormTable]s with [FormTablePreviewParameterProvider]
   *
   * @param displayModel the [FormTableDataDisplayModel] for the [FormTable].
   * @param addRowLabel the String to be shown for the "Add Row" button in the [FormTableFooter]
   * @param emptyStateLabel the String label for the [FormTableEmpty] state.
   * @param emptyStateReadOnlyLabel the String label for the [FormTableEmpty] state in read-only mode.
   * @param isEditable whether to use the editable versions of the UI.
   */
  data class Data(
    val displayModel: FormTableDataDisplayModel,
    val addRowLabel: String = "ADD ROW",
    val emptyStateLabel: String = "Add some items using the button below",
    val emptyStateReadOnlyLabel: String = "No items were added",
    val isEditable: Boolean,
  )

  /**
   * The table's four columns are keyed by column identifier, and both display models reuse this
   * same map. Each FormTableDataColumnDisplayModel takes its arguments by position, so their
   * meaning follows the constructor's parameter order. Reordering or adding arguments there needs
   * the constructor checked. Only the TIMESPAN column sets a FormLayoutTableFormat; the other
   * three pass null for it. Each row's cells name these same identifiers, so a new column needs an
   * entry here and a matching cell in every row.
   */
  val columns =
    mapOf(
      FormTableColumnIdentifier.ITEM to
        FormTableDataColumnDisplayModel(
          0,
          null,
          "Some Item",
          null,
          null,
          null,
        ),
      FormTableColumnIdentifier.HEADCOUNT to
        FormTableDataColumnDisplayModel(
          1,
          null,
          "Head Count",
          null,
          60.0,
          null,
        ),
      FormTableColumnIdentifier.TIMESPAN to
        FormTableDataColumnDisplayModel(
          2,
          null,
          "Work hours",
          null,
          2.16E07,
          FormLayoutTableFormat.ROUNDED_HOURS,
        ),
      FormTableColumnIdentifier.QUANTITY to
        FormTableDataColumnDisplayModel(
          3,
          null,
          "Decimal Quantity",
          null,
          6.66,
          null,
        ),
    ).toImmutableMap()

  /**
   * Each of the four rows has one cell per column. The cell subtype matches what the column holds:
   * Text for ITEM, Number for HEADCOUNT and QUANTITY, and TimespanMs for TIMESPAN. TimespanMs
   * values are in milliseconds and built as products. For example, 1000L * 60 * 60 = 3,600,000 for
   * one hour, and the later rows multiply that by 2 and 3. The 1000L literal makes the product a
   * Long. Row 4 uses an empty string and null values to preview cells that have not been filled
   * in. Every row gets a distinct FormTableRowUid, from "1" to "4".
   */
  val displayModelWithData =
    FormTableDataDisplayModel(
      formLayoutSectionItemUid = FormLayoutSectionItemUid("123"),
      formFieldUid = FormFieldUid("456"),
      columns = columns,
      rows =
        listOf(
          FormTableDataRowDisplayModel(
            rowUid = FormTableRowUid("1"),
            cells =
              listOf(
                FormTableDataCellDisplayModel.Text(
                  columnIdentifier = FormTableColumnIdentifier.ITEM,
                  value = "Item 1",
                ),
                FormTableDataCellDisplayModel.Number(
                  columnIdentifier = FormTableColumnIdentifier.HEADCOUNT,
                  value = 10.0,
                ),
                FormTableDataCellDisplayModel.TimespanMs(
                  columnIdentifier = FormTableColumnIdentifier.TIMESPAN,
                  value = 1000L * 60 * 60, // 1 hour
                ),
                FormTableDataCellDisplayModel.Number(
                  columnIdentifier = FormTableColumnIdentifier.QUANTITY,
                  value = 1.11,
                ),
              ).toImmutableList(),
          ),
          FormTableDataRowDisplayModel(
            rowUid = FormTableRowUid("2"),
            cells =
              listOf(
                FormTableDataCellDisplayModel.Text(
                  columnIdentifier = FormTableColumnIdentifier.ITEM,
                  value = "Item 2",
                ),
                FormTableDataCellDisplayModel.Number(
                  columnIdentifier = FormTableColumnIdentifier.HEADCOUNT,
                  value = 20.0,
                ),
                FormTableDataCellDisplayModel.TimespanMs(
                  columnIdentifier = FormTableColumnIdentifier.TIMESPAN,
                  value = 1000L * 60 * 60 * 2, // 2 hours
                ),
                FormTableDataCellDisplayModel.Number(
                  columnIdentifier = FormTableColumnIdentifier.QUANTITY,
                  value = 2.22,
                ),
              ).toImmutableList(),
          ),
          FormTableDataRowDisplayModel(
            rowUid = FormTableRowUid("3"),
            cells =
              listOf(
                FormTableDataCellDisplayModel.Text(
                  columnIdentifier = FormTableColumnIdentifier.ITEM,
                  value = "Item 3",
                ),
                FormTableDataCellDisplayModel.Number(
                  columnIdentifier = FormTableColumnIdentifier.HEADCOUNT,
                  value = 30.0,
                ),
                FormTableDataCellDisplayModel.TimespanMs(
                  columnIdentifier = FormTableColumnIdentifier.TIMESPAN,
                  value = 1000L * 60 * 60 * 3, // 3 hours
                ),
                FormTableDataCellDisplayModel.Number(
                  columnIdentifier = FormTableColumnIdentifier.QUANTITY,
                  value = 3.33,
                ),
              ).toImmutableList(),
          ),
          FormTableDataRowDisplayModel(
            rowUid = FormTableRowUid("4"),
            cells =
              listOf(
                FormTableDataCellDisplayModel.Text(
                  columnIdentifier = FormTableColumnIdentifier.ITEM,
                  value = "",
                ),
                FormTableDataCellDisplayModel.Number(
                  columnIdentifier = FormTableColumnIdentifier.HEADCOUNT,
                  value = null,
                ),
                FormTableDataCellDisplayModel.TimespanMs(
                  columnIdentifier = FormTableColumnIdentifier.TIMESPAN,
                  value = null,
                ),
                FormTableDataCellDisplayModel.Number(
                  columnIdentifier = FormTableColumnIdentifier.QUANTITY,
                  value = null,
                ),
              ).toImmutableList(),
          ),
        ).toImmutableList(),
    )

  /**
   * This model has the same section item UID, field UID and columns as displayModelWithData, but
   * an empty row list. Its previews therefore reach the empty-state case, using emptyStateLabel or
   * emptyStateReadOnlyLabel, instead of rendering rows.
   */
  val displayModelEmpty =
    FormTableDataDisplayModel(
      formLayoutSectionItemUid = FormLayoutSectionItemUid("123"),
      formFieldUid = FormFieldUid("456"),
      columns = columns,
      rows = emptyList<FormTableDataRowDisplayModel>().toImmutableList(),
    )

  /**
   * The getter builds a new sequence on every read, in a fixed order: filled editable, filled
   * read-only, empty editable, empty read-only. None of the four Data entries sets the label
   * parameters, so every case shows the default labels declared in Data.
   */
  override val values: Sequence<Data>
    get() =
      sequenceOf(
        // Interactive Table
        Data(
          displayModel = displayModelWithData,
          isEditable = true,
        ),
        // Read-only table
        Data(
          displayModel = displayModelWithData,
          isEditable = false,
        ),
        // Empty Interactive Table
        Data(
          displayModel = displayModelEmpty,
          isEditable = true,
        ),
        // Empty Read-only table
        Data(
          displayModel = displayModelEmpty,
          isEditable = false,
        ),
      )
}
