/*
 * Read-only section title row that adds no behavior beyond the base label binding. It supplies
 * only its own layout and a holder that binds rootLayout from that layout.
 */
package com.ixlebex.android.fieldreports.pgfV2

import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.android.R

@EpoxyModelClass
abstract class SectionElementTitleOtherModel(
        var sectionElementTitleOtherViewModel: SectionElementTitleOtherViewModel
) : SectionElementTitleModel<SectionElementTitleOtherModel.Holder>(sectionElementTitleOtherViewModel) {

    override fun getDefaultLayout(): Int {
        return R.layout.pgf_element_section_title_section_other
    }

    class Holder: SectionElementTitleModel.Holder() {
        override val rootLayout: ConstraintLayout by bind(R.id.root_layout)
    }

}
