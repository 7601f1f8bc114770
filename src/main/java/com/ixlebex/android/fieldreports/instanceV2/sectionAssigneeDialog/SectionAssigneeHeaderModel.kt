/*
 * Epoxy model for a header in the assignee list, bound through view binding. When assignedTo is
 * set, the header reads "assigned to"; otherwise its text follows the display type.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormAssignableHeaderModelBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel.DisplayType

/**
 * The annotation makes Epoxy generate the SectionAssigneeHeaderModel_ subclass that
 * sectionAssigneeHeader constructs.
 */
@EpoxyModelClass
abstract class SectionAssigneeHeaderModel(
        var displayType: DisplayType,
        var assignedTo: Boolean,
): EpoxyModelWithHolder<SectionAssigneeHeaderModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.form_assignable_header_model

    override fun bind(holder: Holder) {
        super.bind(holder)
        // holder.binding is assigned before header is read, because the header delegate takes its
        // view from the binding.
        val binding = FormAssignableHeaderModelBinding.bind(holder.view)
        holder.binding = binding

        // assignedTo takes precedence: (USER, true) shows assigned_to, while (USER, false) shows
        // user_header_members.
        holder.header.setText(
            if (assignedTo) {
                R.string.assigned_to
            } else {
                // This when is an argument expression, so it must cover every DisplayType, and a
                // new type needs a string here before it compiles.
                when (displayType) {
                    DisplayType.ROLE -> R.string.user_header_roles
                    DisplayType.COMPANY -> R.string.user_header_companies
                    DisplayType.USER -> R.string.user_header_members
                }
            }
        )
    }

    class Holder : KotlinEpoxyVBHolder<FormAssignableHeaderModelBinding>() {
        val header: AlloyTextView by bind { it.header }
    }
}
