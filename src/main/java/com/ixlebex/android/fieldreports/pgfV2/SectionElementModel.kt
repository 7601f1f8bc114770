/*
 * Shows a section header row: a label plus a description that is hidden when blank. Each bind
 * rewrites the label and resets the description's visibility, so a recycled holder does not keep
 * the previous section's text on screen. Returning true from shouldSaveViewState makes Epoxy save
 * and restore the row's view state when it scrolls off and back.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.RecyclableExpandableAlloyTextView
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass
abstract class SectionElementModel constructor(
    @EpoxyAttribute var sectionElementViewModel: SectionElementViewModel
) : EpoxyModelWithHolder<SectionElementModel.Holder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.pgf_element_section
    }

    override fun bind(holder: Holder) {
        super.bind(holder)

        // The label is set on every bind, even when it is blank.
        holder.sectionText.text = sectionElementViewModel.label()

        val descriptionText = sectionElementViewModel.description()
        // Null, empty or whitespace-only descriptions set the view to GONE. A non-blank one makes
        // it visible and replaces its text.
        if (!descriptionText.isNullOrBlank()) {
            holder.sectionDescription.visibility = View.VISIBLE
            holder.sectionDescription.setRawText(descriptionText)
        } else {
            holder.sectionDescription.visibility = View.GONE
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val sectionText: AlloyTextView by bind(R.id.section_text)
        val sectionDescription: RecyclableExpandableAlloyTextView by bind(R.id.section_description)
    }

    override fun shouldSaveViewState(): Boolean {
        return true
    }
}
