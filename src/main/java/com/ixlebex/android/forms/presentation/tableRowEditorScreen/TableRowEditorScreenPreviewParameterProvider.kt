package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.tables.FormTableDataCellDisplayModel
import com.ixlebex.android.forms.domain.models.tables.FormTableDataColumnEditableDisplayModel
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider

import kotlin.sequences.Sequence
import kotlin.time.Duration.Companion.hours

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The sample rows use literal indices, counts and durations, so the magic-number lint check is
 * turned off for the whole provider.
 */
@Suppress("MagicNumber")
internal class TableRowEditorScreenPreviewParameterProvider :
    PreviewParameterProvider<TableRowEditorScreenPreviewParameterProvider.Data> {

    /**
     * One preview case. Each pair joins a column's editor settings with the cell value for it, and
     * both halves always carry the same FormTableColumnIdentifier. The pairs stay in the order in
     * which they are listed.
     */
    data class Data(
        val columnsCells: ImmutableList<Pair<FormTableDataColumnEditableDisplayModel, FormTableDataCellDisplayModel>>
    )

    /**
     * Work log sample rows. When fieldsHaveValues is false, every cell value (uid, readable name,
     * text, number and millis) is null, so each column is left to its placeholder text. When it is
     * true, every cell is filled. Company and role are Uid cells backed by the COMPANIES and ROLES
     * providers, and each holds a uid string alongside a readable name. Discipline offers its
     * choices through supportedColumns with the PRESETS provider, and the filled value
     * "Electrical" is one of those choices.
     */
    private fun getWorkLogScreenCells(fieldsHaveValues: Boolean): List<Pair<FormTableDataColumnEditableDisplayModel, FormTableDataCellDisplayModel>> {
        /**
         * Durations are stored as whole milliseconds: 1 hour gives 3,600,000 for the hours cell
         * and 2 hours gives 7,200,000 for overtime. Number cells take a Double, so a headcount of
         * 123 is written as 123.0.
         */
        return listOf(
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    columnIndex = 0,
                    supportedColumns = null,
                    customValuesList = null,
                    columnIdentifier = FormTableColumnIdentifier.COMPANY_ID,
                    customValuesProvider = FormLayoutTableValueProvider.COMPANIES,
                    columnTitleString = "Company",
                    columnTitleStringId = R.string.pgf_worklog_company,
                    placeholderText = "Select company",
                    placeholderTextStringId = R.string.pgf_worklog_company_placeholder,
                    valueRangeCells = null
                ),
                FormTableDataCellDisplayModel.Uid(
                    columnIdentifier = FormTableColumnIdentifier.COMPANY_ID,
                    valueUidString = if (fieldsHaveValues) CompanyUid("companyUid").getUidString() else null,
                    valueReadableName = if (fieldsHaveValues) "Test company" else null
                )
            ),

            // Discipline
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    columnIndex = 1,
                    supportedColumns = listOf("Plumbing", "Electrical", "Framing"),
                    customValuesList = null,
                    columnIdentifier = FormTableColumnIdentifier.TRADE,
                    customValuesProvider = FormLayoutTableValueProvider.PRESETS,
                    columnTitleString = "Discipline",
                    columnTitleStringId = R.string.pgf_worklog_discipline,
                    placeholderText = "Select discipline",
                    placeholderTextStringId = R.string.pgf_worklog_discipline_placeholder,
                    valueRangeCells = null
                ),
                FormTableDataCellDisplayModel.Text(
                    columnIdentifier = FormTableColumnIdentifier.TRADE,
                    text = if (fieldsHaveValues) "Electrical" else null,
                )
            ),

            // Role
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    columnIndex = 2,
                    supportedColumns = null,
                    customValuesList = null,
                    columnIdentifier = FormTableColumnIdentifier.ROLE_ID,
                    customValuesProvider = FormLayoutTableValueProvider.ROLES,
                    columnTitleString = "Role",
                    columnTitleStringId = R.string.pgf_worklog_role,
                    placeholderText = "Select role",
                    placeholderTextStringId = R.string.pgf_worklog_role_placeholder,
                    valueRangeCells = null
                ),
                FormTableDataCellDisplayModel.Uid(
                    columnIdentifier = FormTableColumnIdentifier.ROLE_ID,
                    valueUidString = if (fieldsHaveValues) RoleUid("roleUid").getUidString() else null,
                    valueReadableName = if (fieldsHaveValues) "Architect" else null
                )
            ),

            // Headcount
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    columnIndex = 3,
                    supportedColumns = null,
                    customValuesList = null,
                    columnIdentifier = FormTableColumnIdentifier.HEADCOUNT,
                    customValuesProvider = null,
                    columnTitleString = "# Workers",
                    columnTitleStringId = R.string.pgf_worklog_num_people,
                    placeholderText = "Add # workers",
                    placeholderTextStringId = R.string.pgf_worklog_num_people_placeholder,
                    valueRangeCells = null
                ),
                FormTableDataCellDisplayModel.Number(
                    columnIdentifier = FormTableColumnIdentifier.HEADCOUNT,
                    number = if (fieldsHaveValues) 123.0 else null
                )
            ),

            // Hours
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    columnIndex = 3,
                    supportedColumns = null,
                    customValuesList = null,
                    columnIdentifier = FormTableColumnIdentifier.TIMESPAN,
                    customValuesProvider = null,
                    columnTitleString = "# Workers",
                    columnTitleStringId = R.string.pgf_worklog_hours,
                    placeholderText = "Add # workers",
                    placeholderTextStringId = R.string.pgf_worklog_hours_placeholder,
                    valueRangeCells = null
                ),
                FormTableDataCellDisplayModel.TimespanMs(
                    columnIdentifier = FormTableColumnIdentifier.TIMESPAN,
                    millis = if (fieldsHaveValues) 1.hours.inWholeMilliseconds else null
                )
            ),

            // Overtime
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    columnIndex = 3,
                    supportedColumns = null,
                    customValuesList = null,
                    columnIdentifier = FormTableColumnIdentifier.OT_TIMESPAN,
                    customValuesProvider = null,
                    columnTitleString = "# Workers",
                    columnTitleStringId = R.string.pgf_worklog_num_overtime_hours,
                    placeholderText = "Add # workers",
                    placeholderTextStringId = R.string.pgf_worklog_num_overtime_hours_placeholder,
                    valueRangeCells = null
                ),
                FormTableDataCellDisplayModel.TimespanMs(
                    columnIdentifier = FormTableColumnIdentifier.OT_TIMESPAN,
                    millis = if (fieldsHaveValues) 2.hours.inWholeMilliseconds else null
                )
            ),

            // Description
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    columnIndex = 3,
                    supportedColumns = null,
                    customValuesList = null,
                    columnIdentifier = FormTableColumnIdentifier.DESCRIPTION,
                    customValuesProvider = null,
                    columnTitleString = "# Workers",
                    columnTitleStringId = R.string.pgf_worklog_description,
                    placeholderText = "Add # workers",
                    placeholderTextStringId = R.string.pgf_worklog_description_placeholder,
                    valueRangeCells = null
                ),
                FormTableDataCellDisplayModel.Text(
                    columnIdentifier = FormTableColumnIdentifier.DESCRIPTION,
                    text = if (fieldsHaveValues) "Details of work performed" else null
                )
            )
        )
    }

    /**
     * Equipment sample rows: item text, a quantity, regular hours and a comment, at column indices
     * 0 to 3. The comment column reuses the DESCRIPTION identifier that the work log uses for its
     * description. The filled variant sets the quantity to 2.0 and the hours to 1 hour, which is
     * 3,600,000 ms.
     */
    private fun getEquipmentScreenCells(fieldsHaveValues: Boolean): List<Pair<FormTableDataColumnEditableDisplayModel, FormTableDataCellDisplayModel>> {
        // Every column here has supportedColumns and customValuesProvider set to null, unlike the
        // company, discipline and role columns of the work log.
        return listOf(
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    columnIndex = 0,
                    supportedColumns = null,
                    customValuesList = null,
                    columnIdentifier = FormTableColumnIdentifier.ITEM,
                    customValuesProvider = null,
                    columnTitleString = "Equipment",
                    columnTitleStringId = R.string.pgf_equipment_equipment,
                    placeholderText = "Add equipment",
                    placeholderTextStringId = R.string.pgf_equipment_equipment_placeholder,
                    valueRangeCells = null
                ),
                FormTableDataCellDisplayModel.Text(
                    columnIdentifier = FormTableColumnIdentifier.ITEM,
                    text = if (fieldsHaveValues) "Excavator" else null,
                )
            ),

            // Quantity
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    columnIndex = 1,
                    supportedColumns = null,
                    customValuesList = null,
                    columnIdentifier = FormTableColumnIdentifier.QUANTITY,
                    customValuesProvider = null,
                    columnTitleString = "Quantity",
                    columnTitleStringId = R.string.pgf_equipment_quantity,
                    placeholderText = "Add quantity",
                    placeholderTextStringId = R.string.pgf_equipment_quantity_placeholder,
                    valueRangeCells = null
                ),
                FormTableDataCellDisplayModel.Number(
                    columnIdentifier = FormTableColumnIdentifier.QUANTITY,
                    number = if (fieldsHaveValues) 2.0 else null
                )
            ),

            // Regular Hours
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    columnIndex = 2,
                    supportedColumns = null,
                    customValuesList = null,
                    columnIdentifier = FormTableColumnIdentifier.TIMESPAN,
                    customValuesProvider = null,
                    columnTitleString = "# Regular Hours",
                    columnTitleStringId = R.string.pgf_worklog_num_regular_hours,
                    placeholderText = "Add # regular hours",
                    placeholderTextStringId = R.string.pgf_worklog_num_regular_hours_placeholder,
                    valueRangeCells = null
                ),
                FormTableDataCellDisplayModel.TimespanMs(
                    columnIdentifier = FormTableColumnIdentifier.TIMESPAN,
                    millis = if (fieldsHaveValues) 1.hours.inWholeMilliseconds else null
                )
            ),

            // Comment
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    columnIndex = 3,
                    supportedColumns = null,
                    customValuesList = null,
                    columnIdentifier = FormTableColumnIdentifier.DESCRIPTION,
                    customValuesProvider = null,
                    columnTitleString = "Comment",
                    columnTitleStringId = R.string.pgf_equipment_comment,
                    placeholderText = "Add comment",
                    placeholderTextStringId = R.string.pgf_equipment_comment_placeholder,
                    valueRangeCells = null
                ),
                FormTableDataCellDisplayModel.Text(
                    columnIdentifier = FormTableColumnIdentifier.DESCRIPTION,
                    text = if (fieldsHaveValues) "Comment on equipment" else null
                )
            )
        )
    }

    /**
     * Materials sample rows. They follow the same layout as the equipment sample (item, quantity,
     * comment), but a unit column sits at index 2 where the hours column is in equipment. The
     * string resource ids are the materials ones, and the quantity 2.0 is again a Double.
     */
    private fun getMaterialsScreenCells(fieldsHaveValues: Boolean): List<Pair<FormTableDataColumnEditableDisplayModel, FormTableDataCellDisplayModel>> {
        // The unit column gets its choices from supportedColumns alone, with no
        // customValuesProvider. The filled variant picks "mm", which is in that list, so the
        // preview selection matches one of the offered values.
        return listOf(
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    columnIndex = 0,
                    supportedColumns = null,
                    customValuesList = null,
                    columnIdentifier = FormTableColumnIdentifier.ITEM,
                    customValuesProvider = null,
                    columnTitleString = "Equipment",
                    columnTitleStringId = R.string.pgf_materials_material,
                    placeholderText = "Add equipment",
                    placeholderTextStringId = R.string.pgf_materials_material_placeholder,
                    valueRangeCells = null
                ),
                FormTableDataCellDisplayModel.Text(
                    columnIdentifier = FormTableColumnIdentifier.ITEM,
                    text = if (fieldsHaveValues) "Cat6 Cable" else null,
                )
            ),

            // Quantity
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    columnIndex = 1,
                    supportedColumns = null,
                    customValuesList = null,
                    columnIdentifier = FormTableColumnIdentifier.QUANTITY,
                    customValuesProvider = null,
                    columnTitleString = "Quantity",
                    columnTitleStringId = R.string.pgf_materials_quantity,
                    placeholderText = "Add quantity",
                    placeholderTextStringId = R.string.pgf_materials_quantity_placeholder,
                    valueRangeCells = null
                ),
                FormTableDataCellDisplayModel.Number(
                    columnIdentifier = FormTableColumnIdentifier.QUANTITY,
                    number = if (fieldsHaveValues) 2.0 else null
                )
            ),

            // Units
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    columnIndex = 2,
                    supportedColumns = listOf("mm", "m", "km"),
                    customValuesList = null,
                    columnIdentifier = FormTableColumnIdentifier.UNIT,
                    customValuesProvider = null,
                    columnTitleString = "Unit",
                    columnTitleStringId = R.string.pgf_materials_unit,
                    placeholderText = "Add unit",
                    placeholderTextStringId = R.string.pgf_materials_unit_placeholder,
                    valueRangeCells = null
                ),
                FormTableDataCellDisplayModel.Text(
                    columnIdentifier = FormTableColumnIdentifier.UNIT,
                    text = if (fieldsHaveValues) "mm" else null,
                )
            ),

            // Comment
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    columnIndex = 3,
                    supportedColumns = null,
                    customValuesList = null,
                    columnIdentifier = FormTableColumnIdentifier.DESCRIPTION,
                    customValuesProvider = null,
                    columnTitleString = "Comment",
                    columnTitleStringId = R.string.pgf_materials_comment,
                    placeholderText = "Add comment",
                    placeholderTextStringId = R.string.pgf_materials_comment_placeholder,
                    valueRangeCells = null
                ),
                FormTableDataCellDisplayModel.Text(
                    columnIdentifier = FormTableColumnIdentifier.DESCRIPTION,
                    text = if (fieldsHaveValues) "Comment on materials" else null
                )
            )
        )
    }

    /**
     * Six preview cases, a filled and an empty variant for each of the three screens, in the order
     * work log, equipment, materials. Because this is a getter, every read rebuilds all the lists.
     * toImmutableList turns each one into the ImmutableList that Data requires.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(getWorkLogScreenCells(true).toImmutableList()),
            Data(getWorkLogScreenCells(false).toImmutableList()),
            Data(getEquipmentScreenCells(true).toImmutableList()),
            Data(getEquipmentScreenCells(false).toImmutableList()),
            Data(getMaterialsScreenCells(true).toImmutableList()),
            Data(getMaterialsScreenCells(false).toImmutableList())
        )
}
