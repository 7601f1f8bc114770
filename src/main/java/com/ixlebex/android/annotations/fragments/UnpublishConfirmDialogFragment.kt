/*
 * Asks the user to confirm unpublishing an annotation and reports back to its host through two
 * function properties. The host must assign both listeners and attach the analytics origin with
 * attachArgs before the dialog is shown. updateOrigin reads that origin back from the arguments on
 * first access. The positive button runs the positive callback, while every dismissal, including
 * the one that follows either button, runs the negative callback.
 */
package com.ixlebex.android.annotations.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.core.extensions.getStringNotNull

class UnpublishConfirmDialogFragment : DialogFragment() {

    lateinit var onPositiveButtonClickListener: () -> Unit
    lateinit var onNegativeButtonClickListener: () -> Unit

    /**
     * Fails if the arguments are missing or hold a name that is not an UpdateOrigin constant.
     */
    val updateOrigin: V2AnnotationsAnalytics.UpdateOrigin by lazy {
        requireArguments().getStringNotNull(ARG_ORIGIN)
            .let { value -> V2AnnotationsAnalytics.UpdateOrigin.valueOf(value) }
    }

    /**
     * Throws if onNegativeButtonClickListener was never assigned, since it is lateinit.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onNegativeButtonClickListener.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity())

        builder.setMessage(R.string.unpublish_annotation_dialog_message)
        builder.setTitle(R.string.unpublish_annotation_dialog_title)
            .setPositiveButton(R.string.unpublish_button_text) { _, _ ->
                onPositiveButtonClickListener()
            }
            .setNegativeButton(R.string.cancel_button_text) { _, _ -> }

        return builder.create()
    }

    companion object {
        val TAG = "UnpublishConfirmDialogFragment"

        val ARG_ORIGIN = "UnpublishUpdateOrigin"

        fun UnpublishConfirmDialogFragment.attachArgs(
            updateOrigin: V2AnnotationsAnalytics.UpdateOrigin
        ) = apply {
            if (arguments == null) {
                arguments = Bundle()
            }

            // Merges into any existing arguments so keys already set survive. The origin is stored
            // by enum name, matching the valueOf call in updateOrigin.
            requireArguments().putAll(
                Bundle().apply {
                    putString(ARG_ORIGIN, updateOrigin.name)
                }
            )
        }
    }
}
