/*
 * Epoxy model for one member row, which shows the name and the company. Both are EpoxyAttributes,
 * so a change to either one counts as a changed model.
 */
package com.ixlebex.android.fieldreports.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass
abstract class MemberControllerMemberModel(
    @EpoxyAttribute var textName: String,
    @EpoxyAttribute var textCompany: String
) : EpoxyModelWithHolder<MemberControllerMemberModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.row_field_report_member

    override fun bind(holder: Holder) {
        holder.textName.text = textName
        // A blank company, such as "" or "  ", hides the view with GONE, which also removes its
        // space from the layout.
        holder.textCompany.visibility = if (textCompany.isNotBlank()) View.VISIBLE else View.GONE
        holder.textCompany.text = textCompany
    }

    class Holder : KotlinEpoxyHolder() {
        val textName: AlloyTextView by bind(R.id.textName)
        val textCompany: AlloyTextView by bind(R.id.textCompany)
    }
}
