package com.ixlebex.android.photos

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R

/**
 * Tells the user that some photos could not be created. Only the failure reasons are kept in the
 * arguments, so the dialog survives being recreated; a file that was too large gets its own line.
 */
class PhotoCreationErrorDialog : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val reasons = requireArguments().getStringArrayList(ARG_REASONS).orEmpty()
        val message = reasons.distinct().joinToString("\n") { reason ->
            if (reason == PhotoCreationResult.Failure.Reason.BinaryResourceTooLarge.name) {
                getString(R.string.upload_error_file_too_large)
            } else {
                getString(R.string.generic_error_message)
            }
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.error)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    companion object {
        private const val ARG_REASONS = "ARG_REASONS"

        fun newInstance(failures: ArrayList<PhotoCreationResult.Failure>): PhotoCreationErrorDialog =
            PhotoCreationErrorDialog().apply {
                arguments = bundleOf(ARG_REASONS to ArrayList(failures.map { it.reason.name }))
            }
    }
}
