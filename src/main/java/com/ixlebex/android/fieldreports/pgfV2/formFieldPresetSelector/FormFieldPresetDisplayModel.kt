/*
 * Binds a text-only preset row. It picks a one-line or two-line layout from the description and
 * leaves all the binding to the shared logic in `FormFieldPresetModel`.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

import com.ixlebex.alloy.widget.tablerow.AbsTableRow
import com.ixlebex.alloy.widget.tablerow.AlloyTableRowTextOnly
import com.ixlebex.android.R

/**
 * Preset option to be displayed without an image.
 */
abstract class FormFieldPresetDisplayModel(
    override var key: String,
    override var formFieldPreset: FormFieldPreset,
    override var isSelected: Boolean,
    override var listener: FormFieldPresetSelectionListener
) : FormFieldPresetModel<FormFieldPresetDisplayModel.Holder>() {

    override fun getDefaultLayout(): Int {
        // A null or blank description gets the one-line layout, so no empty second line is shown.
        return if (formFieldPreset.description.isNullOrBlank()) {
            R.layout.form_field_item_one_line
        } else {
            R.layout.form_field_item_two_lines
        }
    }

    /**
     * Provides the text-only row as `tableRow` for the base class to bind.
     */
    class Holder : FormFieldPresetModel.Holder() {
        val tableRowTextOnly by bind<AlloyTableRowTextOnly>(R.id.form_field_item)
        override val tableRow: AbsTableRow get() = tableRowTextOnly
    }
}
