/*
 * Alert dialog telling the user that storage could not be written to, with suggestions and a
 * single OK button.
 */
package com.ixlebex.android.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R

class UnusableExternalStorageDialog : DialogFragment() {

    companion object {
        const val TAG: String = "UnusableExternalStorageDialog"

        @JvmStatic
        fun newInstance(): UnusableExternalStorageDialog {
            // No arguments are needed, so this just calls the constructor.
            return UnusableExternalStorageDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.unable_to_write_to_storage)
            .setMessage(R.string.external_storage_problem_suggestions)
            .setPositiveButton(R.string.ok, null)
            .create()
    }
}
