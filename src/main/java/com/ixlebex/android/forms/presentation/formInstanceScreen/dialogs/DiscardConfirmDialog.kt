/*
 * Asks the user to confirm discarding a form and reports the answer through two callbacks from the
 * caller. The title and message are chosen by whether userCount is positive. Two previews render
 * the zero-user and multi-user variants.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.android.components.compose.dialogs.AlertDialog
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
internal fun DiscardConfirmDialog(
    userCount: Int,
    onPositive: () -> Unit,
    onNegative: () -> Unit
) {
    AlertDialog.Dialog(
        title = if (userCount > 0) {
            stringResource(R.string.acc_form_discard_dialog_title_multi_user)
        } else {
            stringResource(R.string.acc_form_discard_dialog_title_single_user)
        },
        message = if (userCount > 0) {
            // Only the multi-user message takes userCount as a format argument. The single-user
            // message is used without arguments, so the two resources must keep those placeholder
            // shapes.
            stringResource(
                id = R.string.acc_form_discard_dialog_message_multi_user,
                userCount
            )
        } else {
            stringResource(R.string.acc_form_discard_dialog_message_single_user)
        },
        dialogDismissState = AlertDialog.DialogDismissState.Dismissible(
            onClick = onNegative
        ),
        confirmButton = AlertDialog.ButtonState(
            text = stringResource(id = R.string.acc_form_discard_dialog_positive),
            onClick = onPositive
        ),
        negativeButtonState = AlertDialog.ButtonState(
            text = stringResource(id = R.string.acc_form_discard_dialog_negative),
            onClick = onNegative
        )
    )
}

@Composable
@Preview
private fun DiscardConfirmDialogPreviewNoUsers() {
    AlloyPreviewTheme {
        DiscardConfirmDialog(
            userCount = 0,
            onPositive = {},
            onNegative = {}
        )
    }
}

@Composable
@Preview
private fun DiscardConfirmDialogPreviewMultiUsers() {
    AlloyPreviewTheme {
        DiscardConfirmDialog(
            userCount = 2,
            onPositive = {},
            onNegative = {}
        )
    }
}
