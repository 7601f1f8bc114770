/*
 * Shows a confirmation dialog for deleting annotations, with delete and cancel buttons tied to
 * callbacks the caller supplies. Before showing it, callers must set both listener properties and
 * call attachArgs to store the count and the update origin. onAttach reads the count, and
 * updateOrigin decodes the origin lazily the first time it is read. The negative callback runs
 * from onDismiss, not from the cancel button's handler, so it fires however the dialog closes.
 */
package com.ixlebex.android.annotations.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.core.extensions.getStringNotNull

class DeleteAnnotationDialogFragment : DialogFragment() {

    /**
     * Starts at 1 but is replaced in onAttach by the stored count, or by 0 when the arguments hold
     * no count.
     */
    private var count = 1
    /**
     * Both listeners are lateinit, so they must be assigned before the matching button is tapped
     * or the dialog is dismissed, or reading them throws.
     */
    lateinit var onPositiveButtonClickListener: () -> Unit
    lateinit var onNegativeButtonClickListener: () -> Unit

    /**
     * attachArgs stores the enum's name, so valueOf maps it back to the constant. A name that
     * matches no constant makes valueOf throw.
     */
    val updateOrigin by lazy {
        val type = requireArguments().getStringNotNull(ARG_ORIGIN)
        V2AnnotationsAnalytics.UpdateOrigin.valueOf(type)
    }

    override fun onAttach(context: Context) {
        // Read before super.onAttach, so requireArguments throws unless attachArgs or some other
        // code set arguments before the fragment attaches.
        count = requireArguments().getInt(ARG_COUNT, 0)

        super.onAttach(context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including after the delete button, because an alert dialog
        // dismisses itself after any button click.
        onNegativeButtonClickListener()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return requireActivity().let {

            // Use the Builder class for convenient dialog construction.
            MaterialAlertDialogBuilder(it)
                .setMessage(R.string.delete_annotation_dialog_message)
                .setTitle(R.string.delete_annotation_dialog_title)
                .setPositiveButton(R.string.delete_button_text) { _, _ ->
                    // User taps the positive button
                    onPositiveButtonClickListener()
                }
                .setNegativeButton(R.string.cancel_button_text) { _, _ ->
                    // User cancelled the dialog
                }
                // Create the AlertDialog object and return it.
                .create()
        }
    }

    companion object {
        val TAG = "DeleteAnnotationDialogFragment"
        val ARG_COUNT = "AnnotationCount"
        val ARG_ORIGIN = "DeleteUpdateOrigin"

        /**
         * Creates the arguments bundle only when it is missing and merges in the new keys, so any
         * other arguments already set are kept. It returns the same fragment so calls can be
         * chained.
         */
        fun DeleteAnnotationDialogFragment.attachArgs(
            count: Int,
            updateOrigin: V2AnnotationsAnalytics.UpdateOrigin,
        ): DeleteAnnotationDialogFragment {
            arguments = arguments ?: Bundle()
            requireArguments().putAll(
                bundleOf(
                    ARG_COUNT to count,
                    ARG_ORIGIN to updateOrigin.name,
                )
            )
            return this
        }
    }
}
