/*
 * Shows a section's description in an Epoxy row and hides the row's text view when there is
 * nothing to show. Each bind reads description() from the view model again. Returning true from
 * shouldSaveViewState makes Epoxy save and restore the view's state when the row is recycled.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.RecyclableExpandableAlloyTextView
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass
abstract class SectionElementDescriptionModel constructor(
    @EpoxyAttribute var sectionElementDescriptionViewModel: SectionElementDescriptionViewModel
) : EpoxyModelWithHolder<SectionElementDescriptionModel.Holder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.pgf_element_section_description
    }

    override fun bind(holder: Holder) {
        super.bind(holder)

        val descriptionText = sectionElementDescriptionViewModel.description()
        // A null, empty or whitespace-only description sets GONE, so the view takes no space. Both
        // branches set visibility because a recycled view may still carry the state from its last
        // bind.
        if (!descriptionText.isNullOrBlank()) {
            holder.sectionDescription.visibility = View.VISIBLE
            holder.sectionDescription.setRawText(descriptionText)
        } else {
            holder.sectionDescription.visibility = View.GONE
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val sectionDescription: RecyclableExpandableAlloyTextView by bind(R.id.section_description)
    }

    override fun shouldSaveViewState(): Boolean {
        return true
    }
}
