/*
 * Binds assignee details to a form detail row. Data loads through onDataLoaded, which drives an
 * editable dropdown and a read-only label plus header, each shown or hidden by its own flag.
 * setBinding wraps the row's view in the generated binding, and the Holder's views are read from
 * that binding.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.View
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsAssigneeBinding
import com.ixlebex.android.genericviews.DropdownView

abstract class AssigneeItemModel(
    var viewModel: AssigneeDetailsViewModel
) : RelayBaseFormDetailItemModel<AssigneeDetails, FormDetailsAssigneeBinding, AssigneeItemModel.Holder>(
    viewModel
) {

    /**
     * Gives typed access to the three assignee views, each taken from the row's binding.
     */
    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsAssigneeBinding>() {
        val assigneeDropdown by bind<DropdownView> { it.assigneeDropdown }
        val nondraftHeader by bind<AlloyTextView> { it.nondraftAssigneeHeader }
        val nondraftAssignee by bind<AlloyTextView> { it.nondraftAssginee }
    }

    override fun onDataLoaded(data: AssigneeDetails) {
        with(holder.assigneeDropdown!!) {
            visibility = if (data.isAssigneeDropdownVisible) View.VISIBLE else View.GONE
            setText(data.textAssigneeName)
            isEnabled = data.isEnabled
            // Only an enabled dropdown forwards clicks as AssigneeClicked; a disabled one gets an
            // empty listener instead of the forwarding one.
            if (data.isEnabled) {
                setClickListener {
                    onUserAction(UserAction.AssigneeClicked)
                }
            } else {
                setClickListener { }
            }
        }
        // The dropdown and the read-only label show the same name; the visibility flags decide
        // which of them appears.
        holder.nondraftAssignee.text = data.textAssigneeName
        holder.nondraftAssignee.visibility =
            if (data.isNonDraftAssigneeVisible) View.VISIBLE else View.GONE
        holder.nondraftHeader.visibility =
            if (data.isNonDraftHeaderVisible) View.VISIBLE else View.GONE
    }

    override fun getDefaultLayout(): Int {
        return R.layout.form_details_assignee
    }

    override fun setBinding() {
        // Binds the row's view rather than inflating a new one.
        val formDetailsAssigneeBinding = FormDetailsAssigneeBinding.bind(holder.view)
        holder.binding = formDetailsAssigneeBinding
    }
}
