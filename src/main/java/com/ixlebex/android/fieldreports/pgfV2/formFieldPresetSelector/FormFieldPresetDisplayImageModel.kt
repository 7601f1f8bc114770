/*
 * Binds a preset row that shows an image alongside the text. It uses a one-line or two-line
 * layout, then adds the image on top of the shared title, description and checkmark binding in
 * `FormFieldPresetModel`.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

import com.ixlebex.alloy.widget.tablerow.AbsTableRow
import com.ixlebex.alloy.widget.tablerow.AlloyTableRowImage
import com.ixlebex.android.R

/**
 * Preset option to be displayed WITH an [imageResourceId].
 */
abstract class FormFieldPresetDisplayImageModel(
    override var key: String,
    override var formFieldPreset: FormFieldPreset,
    override var isSelected: Boolean,
    override var listener: FormFieldPresetSelectionListener
) : FormFieldPresetModel<FormFieldPresetDisplayImageModel.Holder>() {
    override fun getDefaultLayout(): Int {
        // A null, empty or whitespace-only description such as "  " selects the one-line layout.
        // Any other text selects the two-line layout.
        return if (formFieldPreset.description.isNullOrBlank()) {
            R.layout.form_field_item_image_one_line
        } else {
            R.layout.form_field_item_image_two_lines
        }
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.tableRowImage.setImageResource(formFieldPreset.imageResourceId)
    }

    /**
     * Exposes the image row as `tableRow`, so the base class `bind` can fill in its text,
     * accessory and click handler.
     */
    class Holder : FormFieldPresetModel.Holder() {
        val tableRowImage by bind<AlloyTableRowImage>(R.id.form_field_item_image)
        override val tableRow: AbsTableRow get() = tableRowImage
    }
}
