/*
 * Dialog fragment that asks for a report summary covering a number of items and emits a PDF export
 * event. The count comes from arguments written by attachArguments and picks the plural title.
 * onCreateDialog inflates the form and sets its labels and hint. The positive button passes the
 * typed summary, or a default, to the injected events object. Cancel and the negative button do
 * nothing beyond closing.
 */
package com.ixlebex.android.ggrfi.views

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.core.util.FragmentIntArgument
import com.ixlebex.android.ggrfi.R
import com.ixlebex.pgfoundation.feature.issues.models.Format
import com.ixlebex.android.components.R as UiR
import javax.inject.Inject

class AcsRfiLogExportFragment @Inject constructor(private val events: RfiMultipleExportDialogEvents) :
    AppCompatDialogFragment() {
    /**
     * Backed by the NUMBER_OF_ITEMS argument, so attachArguments must run before the dialog is
     * created.
     */
    private val numOfItems: Int by FragmentIntArgument(NUMBER_OF_ITEMS)
    private lateinit var dialogView: View
    private lateinit var summaryEditText: AlloyInputLayoutOutlineWithEditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(resources.getQuantityString(R.plurals.rfis_create_report_plural, numOfItems, numOfItems))

        dialogView = View.inflate(
            requireActivity(),
            R.layout.acs_rfi_multiple_export_fragment,
            null
        )
        summaryEditText = dialogView.findViewById(R.id.report_summary)
        dialogView.findViewById<AlloyTextView>(R.id.report_type_value)
            .setText(R.string.rfi_report_summary)
        dialogView.findViewById<AlloyTextView>(R.id.report_format_title)
            .setText(R.string.rfi_report_format_title)

        summaryEditText.setHint(resources.getString(R.string.rfi_report_summary))

        return builder
            .setView(dialogView)
            .setOnCancelListener {
            }
            .setNegativeButton(UiR.string.cancel) { _, _ ->
            }
            .setPositiveButton(R.string.send_report) { _, _ ->
                val defaultSummary = resources.getString(R.string.rfi_report_summary)
                // Null or empty input falls back to the same default string shown as the hint.
                // Whitespace-only text is not empty, so it is sent as typed.
                val text = summaryEditText.edit.text
                val summary =
                    if (text.isNullOrEmpty()) {
                        defaultSummary
                    } else {
                        text.toString()
                    }

                // The export format is always PDF here, whatever the layout's format section
                // shows.
                events.onEvent(RfiMultipleExportDialogEvents.ExportEvent.OnSave(summary, Format.PDF))
            }
            .create()
    }

    companion object {
        private const val NUMBER_OF_ITEMS = "num_of_items"

        fun AcsRfiLogExportFragment.attachArguments(numOfItems: Int): AcsRfiLogExportFragment {
            // A new Bundle is created only when none exists, so earlier arguments are kept and
            // putAll adds or overwrites just the count key.
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(Bundle().apply { putInt(NUMBER_OF_ITEMS, numOfItems) })
            // Returns the same fragment so the call can be chained.
            return this
        }
    }
}
