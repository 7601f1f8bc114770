/*
 * Holds the binding shared by every selectable preset row. Each subclass supplies the layout and a
 * holder whose `tableRow` points at its concrete row view. `bind` then fills the title and
 * description, shows or hides the checkmark accessory from `isSelected`, and sends clicks to the
 * listener.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.tablerow.AbsTableRow
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

/**
 * Base model for a selectable form field preset row.
 */
abstract class FormFieldPresetModel<T : FormFieldPresetModel.Holder> : EpoxyModelWithHolder<T>() {

    /**
     * Subclasses implement these as constructor properties, so each generated model carries its
     * own values.
     */
    protected abstract var key: String
    protected abstract var formFieldPreset: FormFieldPreset
    protected abstract var isSelected: Boolean
    protected abstract var listener: FormFieldPresetSelectionListener

    override fun bind(holder: T) {
        super.bind(holder)
        holder.tableRow.titleText = formFieldPreset.title
        // A missing description is shown as an empty secondary line.
        holder.tableRow.secondaryText = formFieldPreset.description ?: ""

        // The safe call does nothing if the row has no image accessory. INVISIBLE, rather than
        // GONE, keeps the checkmark's space, so text stays aligned across rows.
        holder.tableRow.getAccessory<AlloyImageView>()?.apply {
            if (this@FormFieldPresetModel.isSelected) {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_checkmark)
            } else {
                visibility = View.INVISIBLE
            }
        }

        holder.tableRow.setOnClickListener {
            // A click reports the preset's key and title, and not the selection state.
            listener.presetOnClicked(key, formFieldPreset.title)
        }
    }

    abstract class Holder : KotlinEpoxyHolder() {
        abstract val tableRow: AbsTableRow
    }
}
