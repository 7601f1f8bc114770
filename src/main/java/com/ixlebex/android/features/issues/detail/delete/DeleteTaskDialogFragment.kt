/*
 * Builds the confirmation dialog for removing a task, with wording and buttons chosen by the
 * isStampBased argument set in newInstance. Each button tap is forwarded to the shared
 * DeleteTaskDialogEvents, whose subscribers act on it.
 */
package com.ixlebex.android.features.issues.detail.delete

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.views.ContentWrappingTextView

class DeleteTaskDialogFragment : AppCompatDialogFragment() {
    companion object {
        const val TAG = "DeleteTaskDialogFragment"

        @JvmStatic
        fun newInstance(isStampBased: Boolean): DeleteTaskDialogFragment {
            val fragment = DeleteTaskDialogFragment()
            val args = Bundle()
            args.putBoolean(Args.IS_STAMP_BASED, isStampBased)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Must be assigned before any button is tapped, since reading a lateinit property before
     * assignment throws.
     */
    lateinit var events: DeleteTaskDialogEvents

    /**
     * Read once from the arguments; requireArguments throws if the fragment was created without
     * any.
     */
    private val isStampBased: Boolean by lazy {
        requireArguments().get(Args.IS_STAMP_BASED) as Boolean
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val messageView = ContentWrappingTextView.forAlertDialog(
                context, if (isStampBased) R.string.confirm_task_delete else R.string.confirm_sheetless_task_delete)

        val builder = MaterialAlertDialogBuilder(requireActivity())
                .setTitle(if (isStampBased) R.string.delete_or_archive_task else R.string.delete_sheetless_task)
                .setView(messageView)
        // Delete and cancel are always offered; for a stamp-based task, archive is added as the
        // positive button.
        builder.setNeutralButton(resources.getString(R.string.delete)) { _, _ -> events.delete() }
                .setNegativeButton(resources.getString(R.string.cancel)) { _, _ -> events.cancel() }

        if (isStampBased) {
            builder.setPositiveButton(resources.getString(R.string.archive)) { _, _ -> events.archive() }
        }

        return builder.create()
    }

    object Args {
        const val IS_STAMP_BASED = "IS_STAMP_BASED"
    }
}
