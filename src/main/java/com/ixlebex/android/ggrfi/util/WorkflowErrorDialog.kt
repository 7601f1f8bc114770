/*
 * Shows a titled error dialog whose body is a fixed inflated layout. Its single close button only
 * dismisses it, and each call builds a new dialog from the given Context.
 */
package com.ixlebex.android.ggrfi.util

import android.content.Context
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.ggrfi.R

class WorkflowErrorDialog {
    companion object {
        fun showDialog(context: Context) {
            val view = View.inflate(context, R.layout.acs_rfi_error_dialog_message, null)
            MaterialAlertDialogBuilder(context)
                .setTitle(context.getString(R.string.workflow_error_title))
                .setView(view)
                .setPositiveButton(context.getString(R.string.workflow_close)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }
}
