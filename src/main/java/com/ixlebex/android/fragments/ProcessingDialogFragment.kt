/*
 * Indeterminate, non-cancelable progress dialog that takes its message from the DIALOG_TEXT
 * argument. newInstance always stores that key, and a null text falls back to the removing_project
 * string resource.
 */
package com.ixlebex.android.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.ixlebex.android.R

/**
 * A simple [DialogFragment] subclass.
 */
class ProcessingDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogText = requireArguments().getString(DIALOG_TEXT)
        // The fully qualified name selects the framework dialog class rather than this package's
        // ProgressDialog interface.
        return android.app.ProgressDialog(activity)
            .apply {
                setMessage(dialogText ?: getText(R.string.removing_project))
                isIndeterminate = true
            }
    }

    companion object {
        @JvmField
        val TAG = ProcessingDialogFragment::class.java.simpleName
        const val DIALOG_TEXT = "dialog_Text"

        @JvmStatic
        fun newInstance(text: String?): ProcessingDialogFragment {
            val args = Bundle().apply {
                putString(DIALOG_TEXT, text)
            }

            return ProcessingDialogFragment().apply {
                isCancelable = false
                arguments = args
            }
        }
    }
}
