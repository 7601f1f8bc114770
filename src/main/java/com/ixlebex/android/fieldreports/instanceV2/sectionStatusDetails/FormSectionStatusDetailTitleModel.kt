/*
 * Epoxy model for a header row that writes its constructor text into the title view on bind.
 * Because text is a var, changing it before Epoxy binds the model changes what is shown.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass
abstract class FormSectionStatusDetailTitleModel(
    var text: String
) : EpoxyModelWithHolder<FormSectionStatusDetailTitleModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.form_section_status_detail_title

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.title.text = text
    }

    class Holder : KotlinEpoxyHolder() {
        val title: AlloyTextView by bind(R.id.title)
    }
}
