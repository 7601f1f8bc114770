/*
 * Shows a section header text in the preset list. The margin depends on whether this is the first
 * header.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.components.epoxy.MarginsParameter
import com.ixlebex.android.components.epoxy.configureMargins
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

abstract class FormFieldPresetHeaderModel(
    var text: String,
    open var isFirst: Boolean
) : EpoxyModelWithHolder<FormFieldPresetHeaderModel.Holder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.form_field_item_header
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.header.text = text
        // Both branches set the margin because recycled views keep their previous margins. A
        // non-first header gets parameter 12, and the first gets 0.
        if (!isFirst) {
            holder.header.configureMargins(MarginsParameter(12))
        } else {
            holder.header.configureMargins(MarginsParameter(0))
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val header by bind<AlloyTextView>(R.id.header)
    }
}
