/*
 * Supplies sample inputs for Compose previews of the table row editor screen. Three private
 * builders each return an ordered list of column/cell pairs for one kind of table: work log,
 * equipment and materials. values calls each builder once with filled cells and once with blank
 * cells, and wraps each list in a Data item, which gives six previews. In every pair the column
 * definition and its cell carry the same FormTableColumnIdentifier. The builders share no state,
 * so they can be called in any order and as often as needed.
 */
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
 * Turns off the MagicNumber lint rule for this class. Without it, the literal sort indexes,
 * quantities and hour counts used as sample data below would be flagged.
 */
@Suppress("MagicNumber")
internal class TableRowEditorScreenPreviewParameterProvider :
    PreviewParameterProvider<TableRowEditorScreenPreviewParameterProvider.Data> {

    /**
     * One preview input: the column/cell pairs for a single table row, in the order the builder
     * listed them. As a data class, two Data items with equal lists compare equal. The
     * ImmutableList type keeps the list read-only once the screen receives it, so the preview
     * cannot change the shared sample.
     */
    data class Data(
        val columnsCells: ImmutableList<Pair<FormTableDataColumnEditableDisplayModel, FormTableDataCellDisplayModel>>
    )

    /**
     * Builds a work log row with seven columns: company, discipline, role, headcount, hours,
     * overtime hours and description. When fieldsHaveValues is false, every cell value is null and
     * Uid cells also get a null displayValue. Labels, resource ids, placeholders and presets stay
     * set either way, so the blank variant shows the same columns with only their placeholders. A
     * Uid cell carries two strings: value is the uidString of a typed uid, and displayValue is a
     * readable name such as Test company.
     */
    private fun getWorkLogScreenCells(fieldsHaveValues: Boolean): List<Pair<FormTableDataColumnEditableDisplayModel, FormTableDataCellDisplayModel>> {
        /**
         * Only the discipline column takes its choices from presets (valuesProvider PRESETS), and
         * its sample value, Electrical, is one of its three presets. Company and role use the
         * COMPANIES and ROLES providers instead. Number cells hold a Double, so headcount is 123.0
         * rather than 123. Timespan cells hold milliseconds: 1.hours.inWholeMilliseconds gives
         * 3,600,000 for hours, and 2.hours gives 7,200,000 for overtime.
         */
        return listOf(
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    sortIndex = 0,
                    presets = null,
                    prominence = null,
                    valueName = FormTableColumnIdentifier.COMPANY_ID,
                    valuesProvider = FormLayoutTableValueProvider.COMPANIES,
                    label = "Company",
                    labelResId = R.string.pgf_worklog_company,
                    placeholderLabel = "Select company",
                    placeholderLabelResId = R.string.pgf_worklog_company_placeholder,
                    format = null
                ),
                FormTableDataCellDisplayModel.Uid(
                    columnIdentifier = FormTableColumnIdentifier.COMPANY_ID,
                    value = if (fieldsHaveValues) CompanyUid("companyUid").uidString else null,
                    displayValue = if (fieldsHaveValues) "Test company" else null
                )
            ),

            // Discipline
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    sortIndex = 1,
                    presets = listOf("Plumbing", "Electrical", "Framing"),
                    prominence = null,
                    valueName = FormTableColumnIdentifier.TRADE,
                    valuesProvider = FormLayoutTableValueProvider.PRESETS,
                    label = "Discipline",
                    labelResId = R.string.pgf_worklog_discipline,
                    placeholderLabel = "Select discipline",
                    placeholderLabelResId = R.string.pgf_worklog_discipline_placeholder,
                    format = null
                ),
                FormTableDataCellDisplayModel.Text(
                    columnIdentifier = FormTableColumnIdentifier.TRADE,
                    value = if (fieldsHaveValues) "Electrical" else null,
                )
            ),

            // Role
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    sortIndex = 2,
                    presets = null,
                    prominence = null,
                    valueName = FormTableColumnIdentifier.ROLE_ID,
                    valuesProvider = FormLayoutTableValueProvider.ROLES,
                    label = "Role",
                    labelResId = R.string.pgf_worklog_role,
                    placeholderLabel = "Select role",
                    placeholderLabelResId = R.string.pgf_worklog_role_placeholder,
                    format = null
                ),
                FormTableDataCellDisplayModel.Uid(
                    columnIdentifier = FormTableColumnIdentifier.ROLE_ID,
                    value = if (fieldsHaveValues) RoleUid("roleUid").uidString else null,
                    displayValue = if (fieldsHaveValues) "Architect" else null
                )
            ),

            // Headcount
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    sortIndex = 3,
                    presets = null,
                    prominence = null,
                    valueName = FormTableColumnIdentifier.HEADCOUNT,
                    valuesProvider = null,
                    label = "# Workers",
                    labelResId = R.string.pgf_worklog_num_people,
                    placeholderLabel = "Add # workers",
                    placeholderLabelResId = R.string.pgf_worklog_num_people_placeholder,
                    format = null
                ),
                FormTableDataCellDisplayModel.Number(
                    columnIdentifier = FormTableColumnIdentifier.HEADCOUNT,
                    value = if (fieldsHaveValues) 123.0 else null
                )
            ),

            // Hours
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    sortIndex = 3,
                    presets = null,
                    prominence = null,
                    valueName = FormTableColumnIdentifier.TIMESPAN,
                    valuesProvider = null,
                    label = "# Hours",
                    labelResId = R.string.pgf_worklog_hours,
                    placeholderLabel = "Add # hours",
                    placeholderLabelResId = R.string.pgf_worklog_hours_placeholder,
                    format = null
                ),
                FormTableDataCellDisplayModel.TimespanMs(
                    columnIdentifier = FormTableColumnIdentifier.TIMESPAN,
                    value = if (fieldsHaveValues) 1.hours.inWholeMilliseconds else null
                )
            ),

            // Overtime
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    sortIndex = 3,
                    presets = null,
                    prominence = null,
                    valueName = FormTableColumnIdentifier.OT_TIMESPAN,
                    valuesProvider = null,
                    label = "# Overtime Hours",
                    labelResId = R.string.pgf_worklog_num_overtime_hours,
                    placeholderLabel = "Add # overtime hours",
                    placeholderLabelResId = R.string.pgf_worklog_num_overtime_hours_placeholder,
                    format = null
                ),
                FormTableDataCellDisplayModel.TimespanMs(
                    columnIdentifier = FormTableColumnIdentifier.OT_TIMESPAN,
                    value = if (fieldsHaveValues) 2.hours.inWholeMilliseconds else null
                )
            ),

            // Description
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    sortIndex = 3,
                    presets = null,
                    prominence = null,
                    valueName = FormTableColumnIdentifier.DESCRIPTION,
                    valuesProvider = null,
                    label = "Description",
                    labelResId = R.string.pgf_worklog_description,
                    placeholderLabel = "Add description",
                    placeholderLabelResId = R.string.pgf_worklog_description_placeholder,
                    format = null
                ),
                FormTableDataCellDisplayModel.Text(
                    columnIdentifier = FormTableColumnIdentifier.DESCRIPTION,
                    value = if (fieldsHaveValues) "Details of work performed" else null
                )
            )
        )
    }

    /**
     * Builds an equipment row with four columns, sortIndex 0 to 3: item, quantity, regular hours
     * and comment. It reuses the ITEM, QUANTITY, TIMESPAN and DESCRIPTION identifiers that the
     * other builders also use, with its own labels. The same identifier can therefore appear under
     * different labels depending on the table; for example, DESCRIPTION is labelled Description in
     * the work log and Comment here. No column here has presets or a values provider.
     */
    private fun getEquipmentScreenCells(fieldsHaveValues: Boolean): List<Pair<FormTableDataColumnEditableDisplayModel, FormTableDataCellDisplayModel>> {
        // Filled sample values: Excavator, quantity 2.0, regular hours of 1.hours (3,600,000 ms)
        // and a comment. With fieldsHaveValues false, all four values become null and the column
        // definitions stay as they are.
        return listOf(
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    sortIndex = 0,
                    presets = null,
                    prominence = null,
                    valueName = FormTableColumnIdentifier.ITEM,
                    valuesProvider = null,
                    label = "Equipment",
                    labelResId = R.string.pgf_equipment_equipment,
                    placeholderLabel = "Add equipment",
                    placeholderLabelResId = R.string.pgf_equipment_equipment_placeholder,
                    format = null
                ),
                FormTableDataCellDisplayModel.Text(
                    columnIdentifier = FormTableColumnIdentifier.ITEM,
                    value = if (fieldsHaveValues) "Excavator" else null,
                )
            ),

            // Quantity
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    sortIndex = 1,
                    presets = null,
                    prominence = null,
                    valueName = FormTableColumnIdentifier.QUANTITY,
                    valuesProvider = null,
                    label = "Quantity",
                    labelResId = R.string.pgf_equipment_quantity,
                    placeholderLabel = "Add quantity",
                    placeholderLabelResId = R.string.pgf_equipment_quantity_placeholder,
                    format = null
                ),
                FormTableDataCellDisplayModel.Number(
                    columnIdentifier = FormTableColumnIdentifier.QUANTITY,
                    value = if (fieldsHaveValues) 2.0 else null
                )
            ),

            // Regular Hours
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    sortIndex = 2,
                    presets = null,
                    prominence = null,
                    valueName = FormTableColumnIdentifier.TIMESPAN,
                    valuesProvider = null,
                    label = "# Regular Hours",
                    labelResId = R.string.pgf_worklog_num_regular_hours,
                    placeholderLabel = "Add # regular hours",
                    placeholderLabelResId = R.string.pgf_worklog_num_regular_hours_placeholder,
                    format = null
                ),
                FormTableDataCellDisplayModel.TimespanMs(
                    columnIdentifier = FormTableColumnIdentifier.TIMESPAN,
                    value = if (fieldsHaveValues) 1.hours.inWholeMilliseconds else null
                )
            ),

            // Comment
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    sortIndex = 3,
                    presets = null,
                    prominence = null,
                    valueName = FormTableColumnIdentifier.DESCRIPTION,
                    valuesProvider = null,
                    label = "Comment",
                    labelResId = R.string.pgf_equipment_comment,
                    placeholderLabel = "Add comment",
                    placeholderLabelResId = R.string.pgf_equipment_comment_placeholder,
                    format = null
                ),
                FormTableDataCellDisplayModel.Text(
                    columnIdentifier = FormTableColumnIdentifier.DESCRIPTION,
                    value = if (fieldsHaveValues) "Comment on equipment" else null
                )
            )
        )
    }

    /**
     * Builds a materials row with four columns, sortIndex 0 to 3: item, quantity, unit and
     * comment. It follows the equipment layout, except that the third column is UNIT, held in a
     * Text cell, instead of a timespan. Its labels and placeholders come from the materials string
     * resources.
     */
    private fun getMaterialsScreenCells(fieldsHaveValues: Boolean): List<Pair<FormTableDataColumnEditableDisplayModel, FormTableDataCellDisplayModel>> {
        // The unit column carries the presets mm, m and km with valuesProvider null, and its
        // sample value, mm, is the first of them. Quantity is again the Double 2.0. With
        // fieldsHaveValues false, all four values are null.
        return listOf(
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    sortIndex = 0,
                    presets = null,
                    prominence = null,
                    valueName = FormTableColumnIdentifier.ITEM,
                    valuesProvider = null,
                    label = "Material",
                    labelResId = R.string.pgf_materials_material,
                    placeholderLabel = "Add material",
                    placeholderLabelResId = R.string.pgf_materials_material_placeholder,
                    format = null
                ),
                FormTableDataCellDisplayModel.Text(
                    columnIdentifier = FormTableColumnIdentifier.ITEM,
                    value = if (fieldsHaveValues) "Cat6 Cable" else null,
                )
            ),

            // Quantity
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    sortIndex = 1,
                    presets = null,
                    prominence = null,
                    valueName = FormTableColumnIdentifier.QUANTITY,
                    valuesProvider = null,
                    label = "Quantity",
                    labelResId = R.string.pgf_materials_quantity,
                    placeholderLabel = "Add quantity",
                    placeholderLabelResId = R.string.pgf_materials_quantity_placeholder,
                    format = null
                ),
                FormTableDataCellDisplayModel.Number(
                    columnIdentifier = FormTableColumnIdentifier.QUANTITY,
                    value = if (fieldsHaveValues) 2.0 else null
                )
            ),

            // Units
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    sortIndex = 2,
                    presets = listOf("mm", "m", "km"),
                    prominence = null,
                    valueName = FormTableColumnIdentifier.UNIT,
                    valuesProvider = null,
                    label = "Unit",
                    labelResId = R.string.pgf_materials_unit,
                    placeholderLabel = "Add unit",
                    placeholderLabelResId = R.string.pgf_materials_unit_placeholder,
                    format = null
                ),
                FormTableDataCellDisplayModel.Text(
                    columnIdentifier = FormTableColumnIdentifier.UNIT,
                    value = if (fieldsHaveValues) "mm" else null,
                )
            ),

            // Comment
            Pair(
                FormTableDataColumnEditableDisplayModel(
                    sortIndex = 3,
                    presets = null,
                    prominence = null,
                    valueName = FormTableColumnIdentifier.DESCRIPTION,
                    valuesProvider = null,
                    label = "Comment",
                    labelResId = R.string.pgf_materials_comment,
                    placeholderLabel = "Add comment",
                    placeholderLabelResId = R.string.pgf_materials_comment_placeholder,
                    format = null
                ),
                FormTableDataCellDisplayModel.Text(
                    columnIdentifier = FormTableColumnIdentifier.DESCRIPTION,
                    value = if (fieldsHaveValues) "Comment on materials" else null
                )
            )
        )
    }

    /**
     * The getter runs on every read, so each access calls all six builder invocations again and
     * builds fresh lists; nothing is cached. The order is fixed: work log filled then blank,
     * equipment filled then blank, materials filled then blank. The preview at index 0 is
     * therefore the filled work log, and index 5 is the blank materials row. toImmutableList turns
     * each builder's List into the ImmutableList type that Data requires.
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
