/*
 * Shows a report ID row in the form detail list. When ReportIdDetails arrives from the view model,
 * the model writes the ID into the Holder's text view, and the ID and its header are visible only
 * when the ID is non-empty. The Holder's views are read from the binding that setBinding creates
 * from the holder's view.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsReportIdBinding

@EpoxyModelClass
abstract class ReportIdDetailsItemModel(
    var viewModel: ReportIdDetailsViewModel
) : RelayBaseFormDetailItemModel<ReportIdDetails, FormDetailsReportIdBinding, ReportIdDetailsItemModel.Holder>(viewModel) {

    override fun onDataLoaded(data: ReportIdDetails) {
        // A null reportId skips the block, so the views keep their earlier text and visibility. An
        // empty string hides both views.
        data.reportId?.let {
            holder.reportId.text = it
            holder.reportId.isVisible = it.isNotEmpty()
            holder.header.isVisible = it.isNotEmpty()
        }
    }

    override fun setBinding() {
        holder.binding = FormDetailsReportIdBinding.bind(holder.view)
    }

    override fun getDefaultLayout(): Int = R.layout.form_details_report_id

    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsReportIdBinding>() {
        val header: AlloyTextView by bind { it.reportIdHeader }
        val reportId: AlloyTextView by bind { it.reportId }
    }
}
