/*
 * Shows a bottom sheet offering copy or email export and reports the user's choice through
 * exportEvents. The layout is bound with this sheet as its vm, so its buttons call onEmailClick or
 * onCopyClick, and each handler emits one event and then dismisses the sheet.
 */
package com.ixlebex.android.fieldreports.fragments

import android.app.Dialog
import android.view.View
import androidx.databinding.DataBindingUtil
import com.ixlebex.android.R
import com.ixlebex.android.databinding.BottomSheetExportFieldReportsBinding
import com.ixlebex.android.fragments.PGBottomSheet

class FieldReportExportBottomSheet : PGBottomSheet() {

    /**
     * Each sheet instance has its own channel, and an event is sent before dismiss runs.
     */
    val exportEvents: ExportEvents = ExportEvents()

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.bottom_sheet_export_field_reports, null)!!
        setContentView(dialog, contentView)
        val binding: BottomSheetExportFieldReportsBinding = DataBindingUtil.bind(contentView)!!
        binding.vm = this
    }

    /**
     * The email button sends the general export event rather than an email-specific one.
     */
    fun onEmailClick(view: View) {
        exportEvents.onEvent(ExportEvent.OnBottomSheetExportClicked)
        dismiss()
    }

    fun onCopyClick(view: View) {
        exportEvents.onEvent(ExportEvent.OnBottomSheetCopyClicked)
        dismiss()
    }

    companion object {
        val TAG = FieldReportExportBottomSheet::class.java.name
        fun newInstance() = FieldReportExportBottomSheet()
    }
}
