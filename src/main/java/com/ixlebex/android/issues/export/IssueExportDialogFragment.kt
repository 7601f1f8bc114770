/*
 * Shows a dialog where the user picks a report title, a report type (detail or summary) and a file
 * format (PDF or XLSX), then publishes the choice as an OnSave event. onCreateDialog inflates the
 * layout and calls setRadioButtons to bind the views and keep the buttons consistent. It shows the
 * dialog and then attaches the positive-button handler, which reads the view state, emits the
 * event through events and dismisses. The issue count comes from the arguments Bundle set by
 * newInstance and is used only in the title.
 */
package com.ixlebex.android.issues.export

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.issues.R
import com.ixlebex.pgfoundation.feature.issues.models.Format
import com.ixlebex.pgfoundation.models.shared.Template
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@FragmentKey(IssueExportDialogFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class IssueExportDialogFragment
@Inject constructor(
    val events: IssueExportDialogEvents
) : DialogFragment() {

    private lateinit var pdfButton: RadioButton
    private lateinit var xlsxButton: RadioButton
    private lateinit var summaryEditText: AlloyInputLayoutOutlineWithEditText
    private lateinit var detailReportButton: RadioButton
    private lateinit var summaryReportButton: RadioButton
    // Read on each access; requireArguments throws if the fragment has no arguments, and a missing
    // key yields 0.
    private val issueCount: Int
        get() = requireArguments().getInt(EXPORT_ISSUE_UIDS_COUNT, 0)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.issue_export_dialog_fragment, null, false)
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(resources.getQuantityString(R.plurals.issues_create_report_plural, issueCount, issueCount))
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.send_report, null)
            .setView(dialogView)
        setRadioButtons(dialogView)
        val dialog = builder.create()
        // The dialog must be shown before getButton returns a non-null button, so the custom click
        // listener can only be attached after this call.
        dialog.show()

        // Setting the listener on the button itself replaces AlertDialog's default handler, so the
        // dialog no longer closes on its own; dismiss() below does that explicitly.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener {

                // Typed text wins; an empty or null field falls back to the localized default name
                // for the selected report type.
                val summaryTitle = if (summaryEditText.edit.text?.isNotEmpty() == true) {
                    summaryEditText.edit.text.toString()
                } else if (detailReportButton.isChecked) {
                    requireContext().getString(R.string.issues_detail_report)
                } else {
                    requireContext().getString(R.string.issues_summary_report)
                }

                // PDF if PDF is checked, otherwise EXCEL unless detail is checked. Example:
                // summary selected with neither format checked gives EXCEL; detail with neither
                // checked gives PDF.
                val format = when {
                    pdfButton.isChecked -> Format.PDF
                    !detailReportButton.isChecked -> Format.EXCEL
                    else -> Format.PDF
                }

                // Any state where detail is unchecked, including nothing selected, produces
                // SUMMARY.
                val template = if (detailReportButton.isChecked) {
                    Template.DETAIL
                } else {
                    Template.SUMMARY
                }

                events.onEvent(
                    IssueExportDialogEvents.ExportEvent.OnSave(
                        summaryTitle,
                        format,
                        template
                    )
                )
                dismiss()
            }

        return dialog
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard that the title field may have opened once the dialog stops being
        // visible.
        hideKeyboard()
    }

    // Binds the views to the lateinit fields, which must happen before the positive button is
    // clicked. Each listener keeps its pair of buttons exclusive by hand: clicking one forces it
    // on and turns the other off.
    private fun setRadioButtons(dialogView: View) {
        summaryEditText = dialogView.findViewById(R.id.report_summary)
        pdfButton = dialogView.findViewById(R.id.pdf_format)
        xlsxButton = dialogView.findViewById(R.id.xlsx_format)
        pdfButton.setOnClickListener {
            if (!pdfButton.isChecked) pdfButton.isChecked = true
            xlsxButton.isChecked = false
        }

        xlsxButton.setOnClickListener {
            if (!xlsxButton.isChecked) xlsxButton.isChecked = true
            pdfButton.isChecked = false
        }

        detailReportButton = dialogView.findViewById(R.id.detail_report_radio)
        summaryReportButton = dialogView.findViewById(R.id.summary_report_radio)

        detailReportButton.setOnClickListener {
            if (!detailReportButton.isChecked) detailReportButton.isChecked = true
            // A detail report forces PDF and disables XLSX, so this selection can never produce
            // EXCEL.
            pdfButton.isChecked = true
            xlsxButton.isChecked = false
            xlsxButton.isEnabled = false
            summaryReportButton.isChecked = false
            summaryEditText.hint = resources.getString(R.string.issues_report_issue_detail)
        }

        summaryReportButton.setOnClickListener {
            if (!summaryReportButton.isChecked) summaryReportButton.isChecked = true
            // Re-enables XLSX but leaves the format selection as it was, so PDF stays checked
            // after switching back from detail.
            xlsxButton.isEnabled = true
            detailReportButton.isChecked = false
            summaryEditText.hint = resources.getString(R.string.issues_report_default_summary)
        }
    }

    companion object {

        private const val EXPORT_ISSUE_UIDS_COUNT = "issue_uid_count"
        val TAG: String = IssueExportDialogFragment::class.java.simpleName

        /**
         * Stores the issue count in the arguments Bundle so that issueCount can read it back after
         * the fragment is recreated.
         */
        fun newInstance(
            events: IssueExportDialogEvents,
            issueCount: Int
        ) = IssueExportDialogFragment(events).apply {
            arguments = Bundle().apply {
                putInt(EXPORT_ISSUE_UIDS_COUNT, issueCount)
            }
        }
    }
}
