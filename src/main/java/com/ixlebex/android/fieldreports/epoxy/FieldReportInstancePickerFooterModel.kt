/*
 * Epoxy model for the picker footer row. On bind, a tap anywhere in the container calls
 * clickListener with the templateUid the model was built with.
 */
package com.ixlebex.android.fieldreports.epoxy

import android.widget.LinearLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

/**
 * clickListener is left out of hashing, so a new lambda alone does not count as a model change.
 */
@EpoxyModelClass
abstract class FieldReportInstancePickerFooterModel(
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: (templateUid: String) -> Unit,
    var templateUid: String
) : EpoxyModelWithHolder<FieldReportInstancePickerFooterModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.row_field_report_instance_picker_footer

    override fun bind(holder: Holder) {
        // The listener is set again on every bind, so a recycled view uses this model's
        // templateUid.
        holder.container.setOnClickListener { clickListener.invoke(templateUid) }
    }

    class Holder : KotlinEpoxyHolder() {
        val container by bind<LinearLayout>(R.id.fieldReportInstancePickerFooterContainer)
    }
}
