/*
 * An Epoxy row model that shows one spec section's name and number with a checkbox for its
 * selection state. The dialog builds the generated SpecSectionDialogItem_ subclass for each
 * filtered section.
 */
package com.ixlebex.android.features.submittals.log

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.pgfoundation.feature.submittals.models.SpecModel

/**
 * Only isSelected is an EpoxyAttribute, so it is the one field that takes part in the generated
 * model's equality checks.
 */
@EpoxyModelClass
abstract class SpecSectionDialogItem(
        var specSection: SpecModel,
        @EpoxyAttribute open var isSelected: Boolean,
        var selectionHandler: (SpecModel) -> Unit
) : EpoxyModelWithHolder<SpecSectionDialogItem.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.submittals_spec_section_row

    override fun bind(holder: Holder) {
        holder.title.text = specSection.specSectionName
        holder.subtitle1.text = specSection.specSectionNum
        holder.checkbox.isChecked = isSelected
        // A click anywhere on the row reports the section. The checkbox only mirrors isSelected
        // and has no listener of its own.
        holder.root.setOnClickListener { selectionHandler(specSection) }
    }

    /**
     * Each view is looked up by its id in the row layout.
     */
    class Holder : KotlinEpoxyHolder() {
        val title by bind<TextView>(R.id.title)
        val subtitle1 by bind<TextView>(R.id.subtitle1)
        val checkbox by bind<CheckBox>(R.id.checkbox)
        val root by bind<View>(R.id.root)
    }
}
