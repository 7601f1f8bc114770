/*
 * Defines an Epoxy model that draws the section heading above a group of assignable entries,
 * picking the heading text from the display type it was built with. On each bind it creates a view
 * binding for the inflated layout and stores it on the holder before reading the header view
 * through the holder.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormAssignableHeaderModelBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel

@EpoxyModelClass
abstract class FormAssignableHeaderModel(
    var displayType: DisplayNameModel.DisplayType
) : EpoxyModelWithHolder<FormAssignableHeaderModel.Holder>() {

    override fun getDefaultLayout() : Int {
        return R.layout.form_assignable_header_model
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        // The binding is stored on the holder before the header is touched, because the holder's
        // delegated header property is read from this binding.
        val binding = FormAssignableHeaderModelBinding.bind(holder.view)
        holder.binding = binding
        // This when is an exhaustive expression over COMPANY, ROLE and USER, so adding a
        // DisplayType will not compile until it is given a heading string here.
        val headerString = when (displayType) {
            DisplayNameModel.DisplayType.COMPANY -> R.string.user_header_companies
            DisplayNameModel.DisplayType.ROLE -> R.string.user_header_roles
            DisplayNameModel.DisplayType.USER -> R.string.user_header_members
        }
        holder.header.setText(headerString)
    }

    class Holder: KotlinEpoxyVBHolder<FormAssignableHeaderModelBinding>() {
        val header : AlloyTextView by bind { it.header }
    }
}
