/*
 * Epoxy item model that shows supporting information from a SupportingInfoDetailsViewModel in the
 * form_details_supporting_info layout. setBinding builds the view binding from the holder's view,
 * and the Holder's delegated properties read the title and description views from that binding.
 * onDataLoaded then applies a SupportInfoDetails state to those two views.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.RecyclableExpandableAlloyTextView
import com.ixlebex.android.databinding.FormDetailsSupportingInfoBinding

@Suppress("LeakingThis")
@EpoxyModelClass
abstract class SupportingInfoItemModel(
        var viewModel: SupportingInfoDetailsViewModel
) : RelayBaseFormDetailItemModel<SupportInfoDetails, FormDetailsSupportingInfoBinding, SupportingInfoItemModel.Holder>(viewModel) {

    override fun onDataLoaded(data: SupportInfoDetails) {
        holder.apply {
            // Title and description are only shown when there is supporting information
            val shouldShowSupportingInformation = data.info.isNotEmpty()
            // With empty info, both views are set to GONE, so they take no space in the layout.
            val newVisibility = if (shouldShowSupportingInformation) View.VISIBLE else View.GONE
            title.visibility = newVisibility
            description.visibility = newVisibility
            // The text is set even when hidden, so a reused view never keeps an earlier item's
            // description.
            description.setRawText(data.info)
        }
    }

    override fun setBinding() {
        // The Holder's bind delegates read their views from this binding, so it must be set before
        // they are accessed.
        holder.binding = FormDetailsSupportingInfoBinding.bind(holder.view)
    }

    override fun getDefaultLayout(): Int = R.layout.form_details_supporting_info

    /**
     * Returning true makes Epoxy save this view's state and restore it when the view is bound
     * again.
     */
    override fun shouldSaveViewState(): Boolean = true

    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsSupportingInfoBinding>() {
        val title: AlloyTextView by bind { it.supportingInformationTitle }
        val description: RecyclableExpandableAlloyTextView by bind { it.supportingInformationDescription }
    }
}
