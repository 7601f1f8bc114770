/*
 * Base Epoxy model for section title rows. On bind it writes the view model's label into
 * sectionText, and its Holder binds that text view while requiring each subclass holder to supply
 * a rootLayout.
 */
package com.ixlebex.android.fieldreports.pgfV2

import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

abstract class SectionElementTitleModel<T: SectionElementTitleModel.Holder>(
        var sectionElementTitleViewModel: SectionElementTitleViewModel
) : EpoxyModelWithHolder<T>() {

    override fun bind(holder: T) {
        super.bind(holder)
        holder.sectionText.text = sectionElementTitleViewModel.label()
    }

    abstract class Holder: KotlinEpoxyHolder() {
        val sectionText: AlloyTextView by bind(R.id.section_text)

        abstract val rootLayout: ConstraintLayout
    }

}
