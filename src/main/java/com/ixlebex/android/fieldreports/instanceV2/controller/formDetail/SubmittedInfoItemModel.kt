/*
 * Shows the submitted-by and submitted-at lines of the form detail list. setBinding ties the
 * inflated form_details_submitted_info layout to a view binding, the Holder picks its four text
 * views out of that binding, and onDataLoaded copies each SubmittedInfoDetails into them.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsSubmittedInfoBinding

/**
 * The annotation makes Epoxy generate SubmittedInfoItemModel_, the concrete class that controllers
 * add.
 */
@EpoxyModelClass
abstract class SubmittedInfoItemModel(
    var viewModel: SubmittedInfoDetailsViewModel
) : RelayBaseFormDetailItemModel<SubmittedInfoDetails, FormDetailsSubmittedInfoBinding, SubmittedInfoItemModel.Holder>(viewModel) {

    override fun onDataLoaded(data: SubmittedInfoDetails) {
        // The whole row is hidden when the section is not visible; the texts are still updated.
        holder.view.isVisible = data.isVisible
        holder.submittedByHeader.text = data.submittedByHeader
        holder.submittedByText.text = data.submittedByValue
        holder.submittedOnHeader.text = data.submittedAtHeader
        holder.submittedOnText.text = data.submittedAtValue
    }

    override fun setBinding() {
        holder.binding = FormDetailsSubmittedInfoBinding.bind(holder.view)
    }

    /**
     * Used unless a layout is set on the generated model.
     */
    override fun getDefaultLayout(): Int = R.layout.form_details_submitted_info

    /**
     * The "On" views show the submittedAt values from SubmittedInfoDetails.
     */
    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsSubmittedInfoBinding>() {
        val submittedByHeader: AlloyTextView by bind { it.submittedByHeader }
        val submittedByText: AlloyTextView by bind { it.submittedByText }
        val submittedOnHeader: AlloyTextView by bind { it.submittedOnHeader }
        val submittedOnText: AlloyTextView by bind { it.submittedOnText }
    }
}
