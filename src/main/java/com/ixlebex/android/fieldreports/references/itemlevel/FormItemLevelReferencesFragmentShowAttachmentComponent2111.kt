/*
 * Callback for newly created attachments that shows a short snackbar anchored to the given compose
 * view. The message is a plural string chosen by the attachment count.
 */
package com.ixlebex.android.fieldreports.references.itemlevel

import androidx.compose.ui.platform.ComposeView
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.android.R
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

internal class FormItemLevelReferencesFragmentShowAttachmentComponent2111(
    private val view: ComposeView,
) : (List<AttachmentModel>) -> Unit {
    override fun invoke(attachments: List<AttachmentModel>) {
        val added = attachments.size
        // An empty list shows nothing. For three attachments, the plural form for 3 is picked and
        // the count 3 is formatted into it.
        if (added > 0) {
            Snackbar.make(
                view,
                view.resources.getQuantityString(
                    R.plurals.attachments_added_snackbar,
                    added,
                    added
                ),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
}
