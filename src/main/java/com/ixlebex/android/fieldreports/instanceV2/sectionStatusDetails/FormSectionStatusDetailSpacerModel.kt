/*
 * Epoxy model for an empty spacer row. It only supplies the spacer layout, and its holder binds no
 * views, so there is nothing to set for each row.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass
abstract class FormSectionStatusDetailSpacerModel : EpoxyModelWithHolder<FormSectionStatusDetailSpacerModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.form_section_status_detail_spacer

    class Holder : KotlinEpoxyHolder()
}
