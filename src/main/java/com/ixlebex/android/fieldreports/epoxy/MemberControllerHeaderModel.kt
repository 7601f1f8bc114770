/*
 * Epoxy model that shows textTitle in the header layout's text view. Because textTitle is an
 * EpoxyAttribute, it belongs to the state Epoxy compares, so a changed title counts as a changed
 * model.
 */
package com.ixlebex.android.fieldreports.epoxy

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass
abstract class MemberControllerHeaderModel(@EpoxyAttribute var textTitle: String) :
    EpoxyModelWithHolder<MemberControllerHeaderModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.row_field_report_member_header

    override fun bind(holder: Holder) {
        holder.textHeader.text = textTitle
    }

    class Holder : KotlinEpoxyHolder() {
        val textHeader by bind<AlloyTextView>(R.id.textHeader)
    }

}
