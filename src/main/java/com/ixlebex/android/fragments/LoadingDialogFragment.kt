/*
 * Shows a modal dialog whose only content is an indeterminate spinner sized to fill the dialog,
 * with no text or buttons of its own.
 */
package com.ixlebex.android.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

class LoadingDialogFragment : DialogFragment() {

    private lateinit var progress: ProgressBar

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The ProgressBar is built in code from the fragment's context, so no layout resource is
        // involved.
        progress = ProgressBar(context)
        progress.isIndeterminate = true
        progress.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT,
                                                       MATCH_PARENT)
        dialog.setContentView(progress)
        return dialog
    }
}
