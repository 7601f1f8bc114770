/*
 * Epoxy item that shows the archive status body text in the form details list. It is built from an
 * ArchiveStatusViewModel, and the state that model holds is handed to onDataLoaded. The holder's
 * textBody field is read through its binding, so setBinding attaches that binding to the holder's
 * view.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsArchiveStatusBinding

abstract class ArchiveStatusItemModel(
    var viewModel: ArchiveStatusViewModel
) : RelayBaseFormDetailItemModel<ArchiveStatusDetails, FormDetailsArchiveStatusBinding, ArchiveStatusItemModel.Holder>(viewModel) {
    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsArchiveStatusBinding>() {
        val textBody: AlloyTextView by bind { it.textBody }
    }

    override fun getDefaultLayout(): Int = R.layout.form_details_archive_status

    override fun setBinding() {
        holder.binding = FormDetailsArchiveStatusBinding.bind(holder.view)
    }

    override fun onDataLoaded(data: ArchiveStatusDetails) {
        // A null body is passed straight to the view.
        holder.textBody.text = data.textBody
    }
}
