/*
 * An Epoxy model for a list header that shows one string: bind writes titleText into the holder's
 * AlloyTextView, which is resolved by R.id.title from the header layout.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

abstract class FormReferenceSelectionHeaderModel(
        var titleText: String
) : EpoxyModelWithHolder<FormReferenceSelectionHeaderModel.Holder>() {

    override fun getDefaultLayout() = R.layout.field_reports_instances_list_header

    override fun bind(holder: Holder) {
        // titleText is a var and is read on each bind, so changing it shows up on the next bind.
        holder.title.text = titleText
    }

    class Holder : KotlinEpoxyHolder() {
        val title by bind<AlloyTextView>(R.id.title)
    }
}
