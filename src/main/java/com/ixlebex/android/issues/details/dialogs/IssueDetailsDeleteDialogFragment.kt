/*
 * Shows a delete confirmation dialog with an optional comment field and reports the user's choice
 * through the events object. The view is inflated and wired inside onCreateDialog, where a text
 * watcher keeps the comment at 1000 characters or fewer and shows an error when it trims input.
 * The comment text is written to the saved state and put back into the field on re-creation. The
 * confirm button sends the comment, or null when it is empty, so the events property must be
 * assigned before the user can press that button.
 */
package com.ixlebex.android.issues.details.dialogs

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.issues.R

internal class IssueDetailsDeleteDialogFragment : AppCompatDialogFragment() {
    private lateinit var dialogView: View
    private lateinit var commentEditText: AlloyInputLayoutOutlineWithEditText
    /**
     * Receives the confirm result; being lateinit, it must be set by the caller before the
     * positive button is pressed.
     */
    lateinit var events: IssueDeletWithCommentDialogEvents

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val deleteDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.issues_delete_title)
        dialogView = View.inflate(requireActivity(), R.layout.issue_details_delete_fragment, null)
        commentEditText = dialogView.findViewById(R.id.comment_text)
        commentEditText.hint = getString(R.string.issues_delete_comment_placeholder)
        commentEditText.edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Comments are capped at 1000 characters
                if (s.length > 1000) {
                    // Replacing the text calls onTextChanged again with exactly 1000 characters,
                    // which runs the else branch and clears the error, so the error must be set
                    // after this call to stay visible.
                    commentEditText.edit.setText(s.subSequence(0, 1000))
                    commentEditText.error = getString(R.string.issues_delete_comment_valid_error)
                    // Moves the cursor to the end of the trimmed text; for example, pasting 1005
                    // characters leaves 1000 with the cursor after the last one.
                    commentEditText.edit.setSelection(1000)
                } else {
                    commentEditText.error = null
                }
            }

        })

        // Runs after the watcher is attached, so restored text also passes through the length
        // check.
        commentEditText.edit.setText(savedInstanceState?.getString("commentEditText"))

        return deleteDialog
            .setView(dialogView)
            .setMessage(R.string.issues_delete_with_comment_message)
            .setNegativeButton(com.ixlebex.android.components.R.string.cancel) { _, _ ->
            }
            .setPositiveButton(R.string.issues_delete) { _, _ ->
                val comment = commentEditText.edit.text?.let { comment ->
                    if (comment.isNotEmpty()) comment.toString() else null
                }
                // A blank field yields null rather than an empty string.
                events.onEvent(IssueDeletWithCommentDialogEvents.DeleteWithCommentEvent.OnSave(comment))
            }.create()

    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("commentEditText", commentEditText.edit.text.toString())
    }
}
