/*
 * Shows the fixed references heading. The layout comes from the default-layout hook, and each bind
 * writes the references string into the section_text view without reading any data.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

abstract class ReferencesSectionTitleModel : EpoxyModelWithHolder<ReferencesSectionTitleModel.Holder>() {
    override fun getDefaultLayout() = R.layout.pgf_element_reference_section_title

    override fun bind(holder: Holder) {
        holder.titleTextView.setText(R.string.references)
    }

    class Holder : KotlinEpoxyHolder() {
        val titleTextView by bind<AlloyTextView>(R.id.section_text)
    }
}
