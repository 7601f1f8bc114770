/*
 * Shows a confirmation dialog before an attachment is removed, naming the file and, when given,
 * its entity. The caller controls visibility: the dialog stays on screen while it is composed, so
 * each callback should lead the caller to stop composing it.
 */
package com.ixlebex.android.components.attachments.common.view.remove

import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.components.R

/**
 * A null entityName, like a blank one, selects the message that names only the file.
 */
@Composable
fun AttachmentRemoveDialog(
    fileName: String,
    entityName: String? = null,
    onConfirmed: () -> Unit,
    onDismissed: () -> Unit
) {
    // Back press, outside tap and the dismiss button all call onDismissed, so they behave alike;
    // only the confirm button calls onConfirmed.
    AlertDialog(
        onDismissRequest = onDismissed,
        confirmButton = {
            AlloyButton.AlloyButtonFlat(
                text = stringResource(R.string.attachments_remove_dialog_confirm_button),
                onClick = onConfirmed
            )
        },
        dismissButton = {
            AlloyButton.AlloyButtonFlat(
                text = stringResource(R.string.attachments_remove_dialog_dismiss_button),
                onClick = onDismissed
            )
        },
        title = {
            AlloyText.AlloyTextView(
                text = stringResource(R.string.attachments_remove_dialog_title),
                style = AlloyTextStyle.h2
            )
        },
        text = {
            // A blank entity name falls back to the message without entity
            val message = entityName?.takeIf { it.isNotBlank() }
                ?.let { stringResource(R.string.attachments_remove_dialog_message_with_entity, fileName, it) }
                ?: stringResource(R.string.attachments_remove_dialog_message_without_entity, fileName)

            AlloyText.AlloyTextView(text = message)
        }
    )
}
