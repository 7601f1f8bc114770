/*
 * Binds the picker's footer row, whose button reports a fixed key when tapped.
 */
package com.ixlebex.android.fieldreports.home.browser.instancePicker

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyButtonFlat
import com.ixlebex.android.R
import com.ixlebex.android.databinding.RowFieldReportInstancePickerFooterBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

abstract class ViewMoreDraftsModel(
    var clickListener: (String) -> Unit
) : EpoxyModelWithHolder<ViewMoreDraftsModel.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.row_field_report_instance_picker_footer

    override fun bind(holder: Holder) {
        with(RowFieldReportInstancePickerFooterBinding.bind(holder.view)) {
            // Stored before use so the holder's text property can resolve its view.
            holder.binding = this

            // Set click listener
            holder.text.setOnClickListener { clickListener("view more drafts") }
        }
    }

    class Holder : KotlinEpoxyVBHolder<RowFieldReportInstancePickerFooterBinding>() {
        val text: AlloyButtonFlat by bind { it.fieldReportInstancePickerFooterText }
    }
}
